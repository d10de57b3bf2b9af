package com.baidu.mobads.remote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host: Robolectric stands in for Android, and HostActivity is the host app's own
 * Activity. The launching intent's extras come from -D properties (curl, title, surl, type, and
 * texts as comma-separated words); the screen is drawn to target/landing.png once the loading
 * overlay has had its time. Run it with mvn -q test -Dtest=LandingExample -Dcurl=https://example.org/a
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandingExample {

	public static class HostActivity extends Activity {
		public App2Activity app;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.app = new App2Activity(this);
			this.app.onCreate(savedInstanceState);
		}
	}

	@Test
	public void show() throws Exception {
		Intent intent = new Intent().putExtra("curl", System.getProperty("curl", "https://example.org/"))
				.putExtra("title", System.getProperty("title"))
				.putExtra("surl", System.getProperty("surl"))
				.putExtra("type", Integer.getInteger("type", 0));
		if (System.getProperty("texts") != null)
			intent.putExtra("texts", System.getProperty("texts").split(","));
		Activity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/landing.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("landing screen drawn to " + png.getAbsolutePath());
	}
}
