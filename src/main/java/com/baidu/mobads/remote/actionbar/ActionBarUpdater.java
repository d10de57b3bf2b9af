/*
 * Posted by ActionBarView.setTexts so that the bar changes on the handler's thread. A null array
 * removes every child and rebuilds the icon buttons, and an array of four or more strings fills
 * the text slots from its first four entries. Every branch then makes the bar visible.
 */
package com.baidu.mobads.remote.actionbar;

import android.view.View;

import com.baidu.mobads.remote.common.Logger;

class ActionBarUpdater implements Runnable {
	final ActionBarView actionBar;
	final String[] texts;

	ActionBarUpdater(ActionBarView actionBarView, String[] texts) {
		this.actionBar = actionBarView;
		this.texts = texts;
	}

	@Override
	public void run() {
		try {
			if (this.texts == null) {
				this.actionBar.removeAllViews();
				this.actionBar.buildIcons(this.actionBar.host.proxyActivity,
						this.actionBar.container);
			} else if (this.texts.length >= 4) {
				this.actionBar.slot1Text.setText(this.texts[0]);
				this.actionBar.slot2Text.setText(this.texts[1]);
				this.actionBar.slot3Text.setText(this.texts[2]);
				this.actionBar.slot4Text.setText(this.texts[3]);
			}
			this.actionBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Logger.log(e);
		}
	}
}
