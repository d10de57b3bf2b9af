package com.baidu.mobads.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mobads.remote.actionbar.ActionBarView;
import com.baidu.mobads.remote.actionbar.LoadingContainer;
import com.baidu.mobads.remote.actionbar.PageCacheManager;
import com.baidu.mobads.remote.common.AdWebView;
import com.baidu.mobads.remote.common.Logger;

import org.json.JSONObject;

/**
 * The landing screen. The host app's own Activity creates it with itself as proxyActivity and
 * hands it onCreate. The launching intent carries the page in "curl", the bar's type in "type"
 * (3: text slots from "texts", otherwise icons), and "title" and "surl" for the notification.
 */
public class App2Activity {
	public final Activity proxyActivity;
	public final Handler actionBarHandler;
	public AdWebView curWebview;
	public int[] actionBarClks = new int[4];

	public App2Activity(Activity activity) {
		this.proxyActivity = activity;
		// The bar sends each search or text-slot click here; each is reported as one stats
		// request with the click's what, its arg1 and the current page.
		this.actionBarHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				try {
					JSONObject stat = new JSONObject();
					stat.put("index", message.arg1);
					stat.put("url", curWebview.url);
					PageCacheManager.getHandler(proxyActivity)
							.obtainMessage(message.what, stat).sendToTarget();
				} catch (Exception e) {
					Logger.log("App2Activity stat", e);
				}
			}
		};
	}

	public void onCreate(Bundle savedInstanceState) {
		Intent intent = this.proxyActivity.getIntent();
		int type = intent.getIntExtra("type", 0);
		this.curWebview = new AdWebView(this.proxyActivity);
		final LoadingContainer loadingContainer = new LoadingContainer(this.proxyActivity,
				this.curWebview);
		ActionBarView actionBar = new ActionBarView(this, loadingContainer, type);
		if (type == 3)
			actionBar.setTexts(intent.getStringArrayExtra("texts"));

		// The overlay covers the page's area only, so the bar below stays reachable.
		FrameLayout page = new FrameLayout(this.proxyActivity);
		page.addView(this.curWebview);
		page.addView(loadingContainer);
		LinearLayout screen = new LinearLayout(this.proxyActivity);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		screen.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.proxyActivity.setContentView(screen);

		// Page progress 0 to 100 reaches the overlay as LoadingHandler's 0 to 50.
		this.curWebview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				loadingContainer.getProgressHandler().obtainMessage(0, newProgress / 2, 0)
						.sendToTarget();
			}
		});
		this.curWebview.loadUrl(intent.getStringExtra("curl"));
	}
}
