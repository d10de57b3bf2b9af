package com.baidu.mobads.remote.actionbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingContainerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void ownThreadTakesItTo100AndHidesIt() throws Exception {
		LoadingContainer container = new LoadingContainer(activity, new WebView(activity));
		for (int i = 0; i < 150 && container.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(100, container.loadingView.progress);
	}

	@Test
	public void progressMessagesMoveItForwardOnly() {
		LoadingContainer container = new LoadingContainer(activity, new WebView(activity));
		Handler progress = container.getProgressHandler();
		progress.obtainMessage(0, 40, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(80, container.loadingView.progress);
		progress.obtainMessage(0, 30, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(80, container.loadingView.progress);
		assertEquals(View.VISIBLE, container.getVisibility());
		progress.obtainMessage(0, 50, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, container.getVisibility());
	}
}
