/*
 * Applies progress messages on the looper of the thread that created the LoadingView and handles
 * only what 0. arg1 is on a 0..50 scale and is stored doubled as a percent, so 30 becomes 60.
 */
package com.baidu.mobads.remote.actionbar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.mobads.remote.common.Logger;

class LoadingHandler extends Handler
{
  final LoadingView loadingView;

  LoadingHandler(LoadingView loadingView)
  {
    this.loadingView = loadingView;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what)
    {
    default: break;
    case 0: 
      int progressbar = message.arg1;
      // A value below half the current percent is dropped. A value of 50 or more hides the whole
      // container and sets finished, which ends LoadingAutoRunnable's loop.
      if (this.loadingView.progress / 2 <= progressbar) {
        if (progressbar >= 50) {
          ((View)this.loadingView.getParent()).setVisibility(View.GONE);
          this.loadingView.finished = true;
        }
        Logger.log("LoadingHolder progress=" + this.loadingView.progress);
        this.loadingView.setProgress(progressbar * 2);
        this.loadingView.invalidate();
      }
      break; }
  }
}
