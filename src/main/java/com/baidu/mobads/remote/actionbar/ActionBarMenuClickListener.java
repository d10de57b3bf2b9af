/*
 * Handles taps on the four colored text slots that ActionBarView builds in text mode (type 3).
 * While the host has a current web view, a tap hides the loading overlay. It then sends the bar's
 * handler a message with what 1 and arg1 set to the slot's zero-based index. It also increments
 * the same index in the host's actionBarClks, so icon mode and text mode share those four
 * counters.
 */
package com.baidu.mobads.remote.actionbar;

import android.os.Message;
import android.view.View;

import com.baidu.mobads.remote.common.Logger;

class ActionBarMenuClickListener implements View.OnClickListener {
	final LoadingContainer container;
	private final ActionBarView actionBar;

	ActionBarMenuClickListener(ActionBarView actionBarView,
			LoadingContainer loadingContainer) {
		this.actionBar = actionBarView;
		this.container = loadingContainer;
	}

	@Override
	public void onClick(View view) {
		// Without a current web view the tap is ignored completely, including the counter.
		if (this.actionBar.host.curWebview != null)
			try {
				if (this.container != null)
					this.container.setVisibility(View.GONE);
				if (view.equals(this.actionBar.slot1Layout)) {
					Message curMessage = Message.obtain();
					// what 1 tells slot taps apart from the icon bar's search message (what 0);
					// arg1 runs from 0 for slot 1 to 3 for slot 4.
					curMessage.what = 1;
					curMessage.arg1 = 0;
					this.actionBar.handler.sendMessage(curMessage);
					this.actionBar.host.actionBarClks[0] += 1;
				} else if (view.equals(this.actionBar.slot2Layout)) {
					Message curMessage = Message.obtain();
					curMessage.what = 1;
					curMessage.arg1 = 1;
					this.actionBar.handler.sendMessage(curMessage);
					this.actionBar.host.actionBarClks[1] += 1;
				} else if (view.equals(this.actionBar.slot3Layout)) {
					Message curMessage = Message.obtain();
					curMessage.what = 1;
					curMessage.arg1 = 2;
					this.actionBar.handler.sendMessage(curMessage);
					this.actionBar.host.actionBarClks[2] += 1;
				} else if (view.equals(this.actionBar.slot4Layout)) {
					Message curMessage = Message.obtain();
					curMessage.what = 1;
					curMessage.arg1 = 3;
					this.actionBar.handler.sendMessage(curMessage);
					this.actionBar.host.actionBarClks[3] += 1;
				}
			} catch (Exception curException) {
				Logger.log("ActionBar onClick", curException);
			}
	}
}
