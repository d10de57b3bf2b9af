package com.baidu.mobads.remote.sender;

import android.content.Context;

/**
 * Pings a URL once, off the calling thread.
 */
public class UrlSender {
	final Context context;
	final String url;

	public UrlSender(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void send() {
		new SendTask().run();
	}

	class SendTask implements Runnable {
		final UrlSender sender = UrlSender.this;

		@Override
		public void run() {
			new SendUrlThread(this).start();
		}
	}
}
