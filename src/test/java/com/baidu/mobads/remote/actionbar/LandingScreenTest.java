package com.baidu.mobads.remote.actionbar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.remote.LandingExample.HostActivity;
import com.baidu.mobads.remote.turnplate.TurnplateIcon;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {

	/** Starts the landing screen as the example host does. */
	static HostActivity start(Intent intent) {
		HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static ActionBarView bar(HostActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ActionBarView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	static List<Notification> notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void favouriteCachesThePageAsANotificationOnce() {
		HostActivity activity = start(new Intent().putExtra("curl", "https://example.org/fav")
				.putExtra("title", "Shoes").putExtra("surl", "example.org"));
		ActionBarView bar = bar(activity);
		bar.favoriteLayout.performClick();
		List<Notification> posted = notifications(activity);
		assertEquals(1, posted.size());
		Notification notification = posted.get(0);
		assertEquals("Shoes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("example.org 已缓存", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("https://example.org/fav",
				shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("curl"));
		assertEquals(View.GONE, bar.container.getVisibility());
		assertEquals(1, activity.app.actionBarClks[0]);

		bar.favoriteLayout.performClick();
		assertEquals(1, notifications(activity).size());
		assertEquals("已缓存，通过通知栏查看~", ShadowToast.getTextOfLatestToast());

		HostActivity plain = start(new Intent().putExtra("curl", "https://example.org/plain"));
		bar(plain).favoriteLayout.performClick();
		notification = notifications(plain).get(0);
		assertEquals("缓存网页", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("   访问的网页: 已缓存", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void moreShowsTheIconsOnceReady() {
		HostActivity activity = start(new Intent().putExtra("curl", "https://example.org/more"));
		TurnplateIcon icons = TurnplateIcon.getInstance(activity);
		icons.setIconsReady(false);
		bar(activity).moreLayout.performClick();
		assertEquals("暂无更多推荐~~", ShadowToast.getTextOfLatestToast());

		icons.setIconsReady(true);
		bar(activity).moreLayout.performClick();
		icons.setIconsReady(false);
		assertEquals("lp_icon", icons.shownTag);
		assertEquals(2, activity.app.actionBarClks[1]);
	}

	@Test
	public void closeFinishesTheActivity() {
		HostActivity activity = start(new Intent().putExtra("curl", "https://example.org/close"));
		bar(activity).closeLayout.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(1, activity.app.actionBarClks[3]);
	}

	@Test
	public void textSlotsShowTheirTextsAndNullTurnsThemToIcons() {
		HostActivity activity = start(new Intent().putExtra("curl", "https://example.org/texts")
				.putExtra("type", 3).putExtra("texts", new String[] {"A", "B", "C", "D"}));
		ActionBarView bar = bar(activity);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals("D", bar.slot4Text.getText().toString());

		bar.setTexts(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, bar.getChildCount());
		assertNotNull(bar.favoriteLayout);
		assertEquals(bar.favoriteLayout, bar.getChildAt(0));
	}

	@Test
	public void clicksCountAtTheirIndexAndNeedAWebView() {
		HostActivity activity = start(new Intent().putExtra("curl", "https://example.org/slots")
				.putExtra("type", 3).putExtra("texts", new String[] {"A", "B", "C", "D"}));
		ActionBarView bar = bar(activity);
		bar.slot1Layout.performClick();
		bar.slot2Layout.performClick();
		bar.slot2Layout.performClick();
		bar.slot4Layout.performClick();
		assertArrayEquals(new int[] {1, 2, 0, 1}, activity.app.actionBarClks);
		assertEquals(View.GONE, bar.container.getVisibility());

		HostActivity idle = start(new Intent().putExtra("curl", "https://example.org/none"));
		idle.app.curWebview = null;
		bar(idle).favoriteLayout.performClick();
		assertArrayEquals(new int[4], idle.app.actionBarClks);
		assertEquals(View.VISIBLE, bar(idle).container.getVisibility());
	}

	@Test
	public void pageProgress100HidesTheOverlay() {
		HostActivity activity = start(new Intent().putExtra("curl", "https://example.org/progress"));
		shadowOf(activity.app.curWebview).getWebChromeClient()
				.onProgressChanged(activity.app.curWebview, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, bar(activity).container.getVisibility());
	}
}
