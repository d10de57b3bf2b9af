package com.baidu.mobads.remote;

import android.content.Context;

/**
 * The window's size in pixels and its density, from the display metrics.
 */
public class AdManager {

	public static int getWindowWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getWindowHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getWindowDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
