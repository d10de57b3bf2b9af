/*
 * Sends one request for a UrlSender task on its own thread, appending the current time in
 * milliseconds to the sender's URL as a ts parameter. Errors are logged under the localFC tag and
 * not rethrown.
 */
package com.baidu.mobads.remote.sender;

import com.baidu.mobads.remote.common.CommonUtils;
import com.baidu.mobads.remote.common.Logger;

class SendUrlThread extends Thread {
	final UrlSender.SendTask task;

	SendUrlThread(UrlSender.SendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// ts is joined with &, so the sender's URL is expected to carry a query string
			// already.
			String uri = task.sender.url + "&ts=" + System.currentTimeMillis();
			Logger.log("localFC", "sendUrl is:" + uri);
			CommonUtils.sendRequest(task.sender.context, uri);
			Logger.log("localFC", "sendUrl end");
		} catch (Exception e) {
			Logger.log("localFC", "sendUrl exception:", e);
		}
	}
}
