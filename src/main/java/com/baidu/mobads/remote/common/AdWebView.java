package com.baidu.mobads.remote.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that remembers the page that it was last told to load.
 */
public class AdWebView extends WebView {
	public String url;

	public AdWebView(Context context) {
		super(context);
	}

	@Override
	public void loadUrl(String url) {
		this.url = url;
		super.loadUrl(url);
	}
}
