package com.baidu.mobads.remote.turnplate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * Stand-in for the ad service's panel of recommended app icons, which is not rebuilt here. It
 * draws nothing: it only keeps what it was last asked to show. Its icons are never ready unless a
 * test's own call to setIconsReady makes them so.
 */
public class TurnplateIcon {
	private static TurnplateIcon instance;
	private boolean iconsReady;
	public String shownTag;
	public String shownJson;

	public static synchronized TurnplateIcon getInstance(Context context) {
		if (instance == null)
			instance = new TurnplateIcon();
		return instance;
	}

	public boolean isIconsReady() {
		return this.iconsReady;
	}

	public void setIconsReady(boolean ready) {
		this.iconsReady = ready;
	}

	public void showIcons(Activity activity, Rect rect, String tag, String json) {
		this.shownTag = tag;
		this.shownJson = json;
	}
}
