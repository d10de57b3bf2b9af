/*
 * Drives the loading ring's progress from a background thread: every 100 ms it sends a what-0
 * message whose arg1 is (int)√(32·n) for step n = 0..80. For example, n 50 gives 40, and n 79
 * gives 50, the value at which LoadingHandler hides the overlay. The loop stops after step 80 or
 * once the view's finished flag is set.
 */
package com.baidu.mobads.remote.actionbar;

import android.os.Message;

import com.baidu.mobads.remote.common.Logger;

class LoadingAutoRunnable
  implements Runnable
{
  final LoadingView loadingView;
  int progress;

  LoadingAutoRunnable(LoadingView view)
  {
    this.loadingView = view;
    this.progress = 0;
  }

  @Override
  public void run() { while ((this.progress <= 80) && (!this.loadingView.finished))
    {
      Message msg = new Message(); 
      // The step counter is read before it is incremented, so the first message carries √0 = 0.
      int progressbar = (int)Math.pow(this.progress++ * 32, 0.5D);
      msg.what = 0; 
      msg.arg1 = progressbar; 
      msg.arg2 = 0; 
      Logger.log("LoadingView.auto progress:" + progressbar);
      try { Thread.sleep(100L); } catch (Exception e) { Logger.log(e); }

      this.loadingView.handler.sendMessage(msg); } 
    Logger.log("LoadingView.auto progress Message ends"); 
  }
}
