/*
 * A full-window loading overlay: a LoadingMaskView underneath and a centered LoadingView ring on
 * top. The order of the addView calls decides which of the two is drawn over the other.
 */
package com.baidu.mobads.remote.actionbar;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.remote.AdManager;

public class LoadingContainer extends RelativeLayout
{
  final LoadingView loadingView;

  public LoadingContainer(Context context, WebView webView)
  {
    super(context);
    this.loadingView = new LoadingView(context, this, webView);

    int width = AdManager.getWindowWidth(context);
    int height = AdManager.getWindowHeight(context);
    if (width > height) {
      int temp = width;
      width = height;
      height = temp;
    }
    // This uses the same formula as LoadingView, taken from the shorter window side. A 720 px side
    // gives radius 180 and stroke 15, so the box is 390 × 570. The 12 strokes of height beyond the
    // ring hold the captions drawn below it.
    int radius = width / 4;
    int stroke = radius / 12;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((radius * 2 + stroke * 2), (radius * 2 + stroke * 14));
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(new LoadingMaskView(context, width, height));
    addView(this.loadingView, params);
  }

  /**
   * Callers can send what-0 messages with arg1 on a 0..50 scale here, alongside the automatic
   * timer.
   */
  public Handler getProgressHandler() {
    return this.loadingView.getProgressHandler();
  }
}
