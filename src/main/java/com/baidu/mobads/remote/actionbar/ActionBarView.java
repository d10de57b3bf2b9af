/*
 * A horizontal strip of four tappable slots for an App2Activity host, in one of two modes chosen
 * at construction. The first mode shows icon buttons (favorite, more, search, close) wired to
 * ActionBarClickListener. The second, for type 3, shows four colored text slots wired to
 * ActionBarMenuClickListener, which stay hidden until setTexts supplies labels. Both builders size
 * everything from the window width against a 640-unit reference width, with four 158-unit slots
 * and 3-unit gaps. The host's actionBarHandler is shared by the listeners and by the
 * ActionBarUpdater that setTexts posts, and that updater can later replace the text slots with
 * icons.
 */
package com.baidu.mobads.remote.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.remote.AdManager;
import com.baidu.mobads.remote.App2Activity;
import com.baidu.mobads.remote.common.CommonUtils;

public class ActionBarView extends LinearLayout {
	/**
	 * The listeners compare the tapped view with these fields by identity, so the fields must hold
	 * the very layouts that were added to this bar; buildIcons reassigns them on every call.
	 */
	RelativeLayout closeLayout;
	RelativeLayout favoriteLayout;
	/**
	 * This is the host's actionBarHandler; it receives the listeners' messages and runs the
	 * updates posted by setTexts.
	 */
	Handler handler;
	final App2Activity host;
	final LoadingContainer container;

	RelativeLayout moreLayout;
	RelativeLayout searchLayout;
	/**
	 * The text-mode slots and labels stay null unless buildTextSlots has run.
	 */
	RelativeLayout slot1Layout;
	RelativeLayout slot2Layout;
	RelativeLayout slot3Layout;
	RelativeLayout slot4Layout;
	TextView slot1Text;
	TextView slot2Text;
	TextView slot3Text;
	TextView slot4Text;
	/**
	 * Each builder overwrites scale with window width / 640, so a 720 px wide window gives 1.125
	 * and a slot width of (int)(158 × 1.125) = 177 px; density holds the window density and plays
	 * no part in sizing here.
	 */
	float baseScale = 1.0f;
	float scale = baseScale;
	float density = scale;

	public ActionBarView(App2Activity activity, LoadingContainer loadingContainer,
			int type) {
		super(activity.proxyActivity);
		Activity context = activity.proxyActivity;
		// The handler is taken from the host before anything is built, because the listeners and
		// setTexts all go through it.
		this.handler = activity.actionBarHandler;
		this.host = activity;
		this.container = loadingContainer;
		this.density = AdManager.getWindowDensity(context);
		setOrientation(LinearLayout.HORIZONTAL);
		// Type 3 selects the text slots and hides the bar until ActionBarUpdater fills them; any
		// other type shows icons at once.
		if (type == 3) {
			buildTextSlots(context, loadingContainer);
			setVisibility(View.GONE);
		} else
			buildIcons(context, loadingContainer);
	}

	/**
	 * ActionBarUpdater calls this after removeAllViews to switch a text bar to icons; the method
	 * only appends, so calling it on a populated bar would add a second set of seven children.
	 */
	final void buildIcons(Context context, LoadingContainer loadingContainer) {
		// With a reference width of 640, four slots of 158 and three gaps of 3 come to 641 units,
		// which is about one window width.
		this.scale = (float) (baseScale * AdManager.getWindowWidth(context) / 640.0D);
		this.favoriteLayout = new RelativeLayout(context);
		this.moreLayout = new RelativeLayout(context);
		this.searchLayout = new RelativeLayout(context);
		this.closeLayout = new RelativeLayout(context);
		// Each icon is a background drawable on an ImageView centered in its slot; favorite, more
		// and search are 47 units square, and close is 40.
		ImageView imageView = new ImageView(context);
		imageView
				.setBackgroundDrawable(new BitmapDrawable(CommonUtils.loadBitmap(
						CommonUtils.class.getResource("/res/actionbar_shoucang.png"),
						false)));
		RelativeLayout.LayoutParams imgLayoutL = new RelativeLayout.LayoutParams(
				(int) (47 * this.scale), (int) (47 * this.scale));
		imgLayoutL.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.favoriteLayout.setBackgroundColor(-2565928);
		this.favoriteLayout.addView(imageView, imgLayoutL);
		imageView = new ImageView(context);
		imageView.setBackgroundDrawable(new BitmapDrawable(CommonUtils.loadBitmap(
				CommonUtils.class.getResource("/res/actionbar_gengduo.png"), false)));
		imgLayoutL = new RelativeLayout.LayoutParams((int) (47 * this.scale),
				(int) (47 * this.scale));
		imgLayoutL.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.moreLayout.setBackgroundColor(-2565928);
		this.moreLayout.addView(imageView, imgLayoutL);

		imageView = new ImageView(context);
		imageView.setBackgroundDrawable(new BitmapDrawable(CommonUtils.loadBitmap(
				CommonUtils.class.getResource("/res/actionbar_srch.png"), false)));
		imgLayoutL = new RelativeLayout.LayoutParams((int) (47 * this.scale),
				(int) (47 * this.scale));
		imgLayoutL.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.searchLayout.setBackgroundColor(-2565928);
		this.searchLayout.addView(imageView, imgLayoutL);

		imageView = new ImageView(context);
		imageView.setBackgroundDrawable(new BitmapDrawable(CommonUtils.loadBitmap(
				CommonUtils.class.getResource("/res/actionbar_close.png"), false)));
		imgLayoutL = new RelativeLayout.LayoutParams((int) (40 * this.scale),
				(int) (40 * this.scale));
		imgLayoutL.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.closeLayout.setBackgroundColor(-2565928);
		this.closeLayout.addView(imageView, imgLayoutL);

		// All four slots share one LayoutParams object and the three gaps share another; both fill
		// the bar's height.
		RelativeLayout.LayoutParams fillsLayout = new RelativeLayout.LayoutParams(
				(int) (158 * this.scale), RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams spacesLayout = new RelativeLayout.LayoutParams(
				(int) (3 * this.scale), RelativeLayout.LayoutParams.FILL_PARENT);

		// The order of the addView calls sets the left-to-right order: favorite, more, search,
		// close, with an empty RelativeLayout as each spacer.
		addView(this.favoriteLayout, fillsLayout);
		addView(new RelativeLayout(context), spacesLayout);
		addView(this.moreLayout, fillsLayout);
		addView(new RelativeLayout(context), spacesLayout);
		addView(this.searchLayout, fillsLayout);
		addView(new RelativeLayout(context), spacesLayout);
		addView(this.closeLayout, fillsLayout);

		// One listener serves all four icons and tells them apart by which layout was tapped.
		ActionBarClickListener curClickListener = new ActionBarClickListener(
				this, loadingContainer, context);

		this.favoriteLayout.setOnClickListener(curClickListener);
		this.moreLayout.setOnClickListener(curClickListener);
		this.searchLayout.setOnClickListener(curClickListener);
		this.closeLayout.setOnClickListener(curClickListener);
	}

	/**
	 * This is the text-mode twin of buildIcons, with the same scale and row geometry. Each slot
	 * gets its own background color and a centered, white, fake-bold TextView that is 150 units
	 * square inside the 158-unit slot. The labels start empty until ActionBarUpdater sets them.
	 */
	private void buildTextSlots(Context context, LoadingContainer loadingContainer) {
		this.scale = (float) (baseScale * AdManager.getWindowWidth(context) / 640.0D);
		this.slot1Layout = new RelativeLayout(context);
		this.slot2Layout = new RelativeLayout(context);
		this.slot3Layout = new RelativeLayout(context);
		this.slot4Layout = new RelativeLayout(context);

		this.slot1Text = new TextView(context);
		this.slot1Text.setTextColor(Color.WHITE);
		this.slot1Text.setGravity(Gravity.CENTER);
		this.slot1Text.getPaint().setFakeBoldText(true);
		RelativeLayout.LayoutParams layoutLp = new RelativeLayout.LayoutParams(
				(int) (150 * this.scale), (int) (150 * this.scale));
		layoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.slot1Layout.setBackgroundColor(-14280);
		this.slot1Layout.addView(this.slot1Text, layoutLp);

		this.slot2Text = new TextView(context);
		this.slot2Text.setTextColor(Color.WHITE);
		this.slot2Text.setGravity(Gravity.CENTER);
		this.slot2Text.getPaint().setFakeBoldText(true);
		layoutLp = new RelativeLayout.LayoutParams((int) (150 * this.scale),
				(int) (150 * this.scale));
		layoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.slot2Layout.setBackgroundColor(-12412340);
		this.slot2Layout.addView(this.slot2Text, layoutLp);

		this.slot3Text = new TextView(context);
		this.slot3Text.setTextColor(Color.WHITE);
		this.slot3Text.setGravity(Gravity.CENTER);
		this.slot3Text.getPaint().setFakeBoldText(true);
		layoutLp = new RelativeLayout.LayoutParams((int) (150 * this.scale),
				(int) (150 * this.scale));
		layoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.slot3Layout.setBackgroundColor(-1936051);
		this.slot3Layout.addView(this.slot3Text, layoutLp);

		this.slot4Text = new TextView(context);
		this.slot4Text.setTextColor(Color.WHITE);
		this.slot4Text.setGravity(Gravity.CENTER);
		this.slot4Text.getPaint().setFakeBoldText(true);
		layoutLp = new RelativeLayout.LayoutParams((int) (150 * this.scale),
				(int) (150 * this.scale));
		layoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.slot4Layout.setBackgroundColor(-13265967);
		this.slot4Layout.addView(this.slot4Text, layoutLp);

		RelativeLayout.LayoutParams fillsLayout = new RelativeLayout.LayoutParams(
				(int) (158 * this.scale), RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams spacesLayout = new RelativeLayout.LayoutParams(
				(int) (3 * this.scale), RelativeLayout.LayoutParams.FILL_PARENT);

		addView(this.slot1Layout, fillsLayout);
		addView(new RelativeLayout(context), spacesLayout);
		addView(this.slot2Layout, fillsLayout);
		addView(new RelativeLayout(context), spacesLayout);
		addView(this.slot3Layout, fillsLayout);
		addView(new RelativeLayout(context), spacesLayout);
		addView(this.slot4Layout, fillsLayout);

		// Slot taps go to ActionBarMenuClickListener, which reports the slot index to the handler.
		ActionBarMenuClickListener curClickListener = new ActionBarMenuClickListener(
				this, loadingContainer);
		this.slot1Layout.setOnClickListener(curClickListener);
		this.slot2Layout.setOnClickListener(curClickListener);
		this.slot3Layout.setOnClickListener(curClickListener);
		this.slot4Layout.setOnClickListener(curClickListener);
	}

	/**
	 * The update is posted rather than applied here, so it runs on the handler's thread. Null
	 * switches the bar to icons, and four or more strings relabel the slots.
	 */
	public void setTexts(String[] texts) {
		this.handler.post(new ActionBarUpdater(this, texts));
	}
}
