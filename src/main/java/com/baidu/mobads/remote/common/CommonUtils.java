package com.baidu.mobads.remote.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

	/**
	 * Decodes the image at the URL, or returns null when it can't be read. Every caller passes
	 * false as the flag.
	 */
	public static Bitmap loadBitmap(URL url, boolean flag) {
		try (InputStream in = url.openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Logger.log("loadBitmap " + url, e);
			return null;
		}
	}

	public static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The lower-case hex MD5 of the string's UTF-8 bytes.
	 */
	public static String hash(String value) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8")))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static HttpURLConnection openConnection(Context context, String url,
			int connectTimeout, int readTimeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		return connection;
	}

	/**
	 * Sends one GET and returns the response code.
	 */
	public static int sendRequest(Context context, String url) throws IOException {
		HttpURLConnection connection = openConnection(context, url, 40000, 60000);
		try {
			return connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}
}
