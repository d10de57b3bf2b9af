/*
 * Runs on PageCacheManager's background looper and turns each message into one statistics GET
 * request. message.what becomes the type parameter. The fields of the JSONObject in message.obj
 * (except paramsJson) and then the fields inside paramsJson go into a key-sorted map, which is
 * encoded into key=value pairs and followed by a vd checksum over the values. Connection failures
 * are logged and the message is dropped.
 */
package com.baidu.mobads.remote.actionbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mobads.remote.common.CommonUtils;
import com.baidu.mobads.remote.common.Logger;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

final class StatHandler extends Handler {
	final Context context;

	StatHandler(Looper looper, Context context) {
		super(looper);
		this.context = context;
	}

	@Override
	public void handleMessage(Message message) {
		Logger.log("AppActivity.handleMessage threadid:" + Thread.currentThread().getId());
		StringBuilder requestUrl = new StringBuilder("type=" + message.what + "&");
		Map<String, String> reqSortMap = new TreeMap<>();
		// message.obj must be a JSONObject, because this cast sits outside any try.
		JSONObject msgJsonObj = (JSONObject) message.obj;
		JSONObject actionJsonObject = msgJsonObj.optJSONObject("paramsJson");
		Iterator<String> paramsIterator = msgJsonObj.keys();

		while (paramsIterator.hasNext()) {
			String key = paramsIterator.next();
			if (key.equals("paramsJson"))
				continue;
			String value = msgJsonObj.optString(key, "-1");
			// Only the obj field is capped: a 2000-character value is cut to its first 1023
			// characters.
			if ((key.equals("obj")) && (value.length() > 1024))
				value = value.substring(0, 1023);
			reqSortMap.put(key, value);
		}
		StringBuilder allCntValue = new StringBuilder();
		try {
			// When paramsJson is absent, optJSONObject gives null and keys() throws. The outer
			// catch logs this, and the request goes out with the top-level fields only. Keys from
			// paramsJson overwrite top-level keys of the same name.
			paramsIterator = actionJsonObject.keys();
			while (paramsIterator.hasNext())
				try {
					String key = paramsIterator.next();
					if ((key != null) && (!key.equals(""))) {
						String value = actionJsonObject.optString(key);
						reqSortMap.put(key, value);
					}
				} catch (Exception e) {
					Logger.log(e);
				}
		} catch (Exception e) {
			Logger.log(e);
		}
		// Keys come out in sorted order: for what 5 with fields b and a, the query reads
		// type=5&a=…&b=…&, and the checksum input lists a's value before b's.
		for (String curKey : reqSortMap.keySet()) {
			String curValue = reqSortMap.get(curKey);
			if ((curKey == null) || (curValue == null))
				continue;
			String encodedKey = CommonUtils.encode(curKey);
			String encodedValue = CommonUtils.encode(curValue);
			requestUrl.append(encodedKey + "=" + encodedValue + "&");
			allCntValue.append(encodedValue + ",");
		}
		// A fixed trailing token is added before hashing, and type itself is not part of the
		// checksum input; vd is appended last, so the query ends in &.
		allCntValue.append("mobads,");
		String hashValue = CommonUtils.hash(allCntValue.toString());
		Logger.log("AppActivity.handleMessage.allValue:" + allCntValue);
		requestUrl.append("vd=" + hashValue + "&");
		try {
			Logger.log("AppActivity.handleMessage.request:http://stats.example/dz.zb?" + requestUrl.toString());
			HttpURLConnection connection = CommonUtils.openConnection(context,
					"http://stats.example/dz.zb?" + requestUrl.toString(), 40000, 60000);
			connection.connect();
			Logger.log("AppActivity.handleMessage.get.response:" + connection.getResponseCode());
			connection.disconnect();
		} catch (Exception e) {
			Logger.log("AppActivity.handleMessage:" + e);
		}
	}
}
