/*
 * Handles taps on the four icon buttons that ActionBarView builds in icon mode, and acts only
 * while the host has a current web view. Each tap first hides the loading overlay. It then picks
 * the action by comparing the tapped view with the bar's favorite, more, search and close layouts,
 * and increments the matching slot (0 to 3 in that order) of the host's actionBarClks array.
 * Exceptions, including a failed cast of the context to Activity, are logged and not rethrown.
 */
package com.baidu.mobads.remote.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobads.remote.common.AdWebView;
import com.baidu.mobads.remote.common.Logger;
import com.baidu.mobads.remote.turnplate.TurnplateIcon;

import org.json.JSONObject;

class ActionBarClickListener implements View.OnClickListener {
	final Context context;
	final LoadingContainer container;
	private final ActionBarView actionBar;

	ActionBarClickListener(ActionBarView actionBarView,
			LoadingContainer loadingContainer, Context context) {
		this.actionBar = actionBarView;
		this.container = loadingContainer;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		AdWebView curWebview = this.actionBar.host.curWebview;
		if (curWebview != null)
			try {
				if (this.container != null)
					this.container.setVisibility(View.GONE);
				if (view.equals(this.actionBar.favoriteLayout)) {
					PageCacheManager.notifyCache(this.context, curWebview);// show notify
					// Each counter is incremented after its action, so a tap whose action throws
					// is not counted.
					this.actionBar.host.actionBarClks[0] += 1;
				} else if (view.equals(this.actionBar.moreLayout)) {
					// When the icons are not ready, a toast is shown instead, and the tap still
					// counts in slot 1.
					if (TurnplateIcon.getInstance(this.context).isIconsReady()) {
						JSONObject curJsonObject = new JSONObject();
						curJsonObject.put("tag", "lp_icon");
						TurnplateIcon.getInstance(this.context).showIcons(
								(Activity) this.context, new Rect(), "lp_icon",
								curJsonObject.toString());
					} else {
						Toast.makeText(this.context, "暂无更多推荐~~",
								Toast.LENGTH_LONG).show();
					}
					this.actionBar.host.actionBarClks[1] += 1;
				} else if (view.equals(this.actionBar.searchLayout)) {
					Message curMessage = Message.obtain();
					// The pair what 0 and arg1 2 identifies the search button; the host's
					// actionBarHandler receives it.
					curMessage.what = 0;
					curMessage.arg1 = 2;
					this.actionBar.handler.sendMessage(curMessage);
					this.actionBar.host.actionBarClks[2] += 1;
				} else if (view.equals(this.actionBar.closeLayout)) {
					((Activity) this.context).finish();
					// The counter is incremented after finish() is requested, while this listener
					// is still running.
					this.actionBar.host.actionBarClks[3] += 1;
				}
			} catch (Exception curException) {
				Logger.log("ActionBar onClick", curException);
			}
	}
}
