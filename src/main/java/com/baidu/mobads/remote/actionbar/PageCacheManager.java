/*
 * Handles the action bar's favorite tap by posting a notification that reopens the current
 * activity's intent for the page. It records each cached URL in a static list, so a repeat tap on
 * the same URL only shows a toast. It also lazily owns one background HandlerThread and the
 * StatHandler that sends statistics requests on it.
 */
package com.baidu.mobads.remote.actionbar;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.Toast;

import com.baidu.mobads.remote.common.AdWebView;
import com.baidu.mobads.remote.common.Logger;

import java.util.LinkedList;

public class PageCacheManager {
	/**
	 * The list is static and shared by the whole process; it gains one entry per newly cached URL,
	 * and the duplicate check compares strings with equals.
	 */
	public static LinkedList<String> recentUrls = new LinkedList<>();
	public static int notifyId = 898989;
	static HandlerThread handlerThread = new HandlerThread("handler_thread");
	static Handler handler = null;

	/**
	 * The first call starts the thread and binds a StatHandler to its looper with that caller's
	 * context; later calls return the same handler and ignore their context.
	 */
	public static Handler getHandler(Context context) {
		if (handler == null) {
			handlerThread.start();
			handler = new StatHandler(handlerThread.getLooper(), context);
		}
		return handler;
	}

	public static void notifyCache(Context context, AdWebView curWebview) {
		if (recentUrls.contains(curWebview.url)) {
			Toast.makeText(context, "已缓存，通过通知栏查看~", Toast.LENGTH_LONG).show();
		} else {
			String curTitle = "";
			String curSurl = "";
			// The activity's own intent is reused: the extras added below modify it, and it
			// becomes the notification's target. Tapping the notification therefore relaunches
			// this activity with curl set to the page URL and from set to 1.
			Intent curIntent = ((Activity) context).getIntent();
			try {
				curTitle = curIntent.getStringExtra("title");
				curSurl = curIntent.getStringExtra("surl");
			} catch (Exception e) {
			}
			curIntent.putExtra("curl", curWebview.url);
			curIntent.putExtra("from", 1);

			Logger.log("LPManager.putNewNotif " + curWebview.getId());
			recentUrls.add(curWebview.url);
			Notification curNotify = new Notification();
			curNotify.icon = android.R.drawable.star_big_off;
			curNotify.flags |= Notification.FLAG_AUTO_CANCEL;
			curNotify.tickerText = "缓存网页";
			// The request code and the notification id are both the web view id + 1000, so caching
			// from a view with the same id replaces the earlier notification and its intent.
			PendingIntent curPendingIntent = PendingIntent.getActivity(context,
					curWebview.getId() + 1000, curIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// A null or empty title or surl extra is replaced by a fixed default text.
			if ((curTitle == null) || (curTitle.equals("")))
				curTitle = "缓存网页";
			if ((curSurl == null) || (curSurl.equals("")))
				curSurl = "   访问的网页:";
			curNotify.setLatestEventInfo(context, curTitle, curSurl
					+ " 已缓存", curPendingIntent);
			NotificationManager curNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			curNotificationManager.notify(curWebview.getId() + 1000,
					curNotify);
			Toast.makeText(context, "缓存后，通过通知栏查看~", Toast.LENGTH_LONG)
					.show();
		}
	}
}
