package com.baidu.mobads.remote.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The plain white mask that LoadingContainer lays under its loading circle.
 */
class LoadingMaskView extends View {
	private final int width;
	private final int height;

	LoadingMaskView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(this.width, this.height);
	}
}
