package com.baidu.mobads.remote.common;

import android.util.Log;

/**
 * Writes the SDK's log lines to android.util.Log. The parts are joined by spaces, and an exception
 * is written with its stack trace.
 */
public class Logger {
	static final String TAG = "Logger";

	public static void log(Object... parts) {
		StringBuilder line = new StringBuilder();
		for (Object part : parts) {
			if (line.length() > 0)
				line.append(' ');
			line.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
		}
		Log.d(TAG, line.toString());
	}
}
