/*
 * Draws a circular loading indicator: a grey ring, an arc for the current percent, the percent as
 * text, and below them a caption with an icon and a rule. Its geometry comes from the shorter
 * window side (the radius is a quarter of that side and the stroke a twelfth of the radius) and
 * has to agree with LoadingContainer, which sizes this view's box the same way. Construction
 * creates the LoadingHandler and starts a LoadingAutoRunnable thread, so progress starts moving as
 * soon as the view exists.
 */
package com.baidu.mobads.remote.actionbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mobads.remote.AdManager;
import com.baidu.mobads.remote.common.CommonUtils;

class LoadingView extends View
{
  /**
   * The handler is created in the constructor on the constructing thread's looper, and the
   * background runnable reaches the view only through it.
   */
  Handler handler;
  /**
   * Percent, which stays at 0..100 when LoadingHandler receives arg1 values up to 50; onDraw caps
   * it at 100 after drawing the arc.
   */
  int progress;
  private int radius;
  private int stroke;
  /**
   * LoadingHandler sets this flag once progress reaches 50 on its scale, and the background loop
   * reads it to stop.
   */
  boolean finished = false;
  float density = 1.0F;

  public LoadingView(Context context, LoadingContainer container, WebView webView) { super(context);
    int width = AdManager.getWindowWidth(context);
    int height = AdManager.getWindowHeight(context);
    if (width > height)
    {
      int temp = width;
      width = height;
      height = temp;
    }
    this.radius = (width / 4);
    this.stroke = (this.radius / 12);
    this.density = AdManager.getWindowDensity(context);
    this.handler = new LoadingHandler(this);
    // The thread starts before the view is attached; its messages wait in the handler's queue.
    new Thread(new LoadingAutoRunnable(this)).start();
  }



  public Handler getProgressHandler() {
    return this.handler;
  }

  public void setProgress(int value) {
    this.progress = value;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Paint paint = new Paint();

    paint.setColor(-1645340);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.stroke);

    // The ring is centered at radius + stroke on both axes so that it fits in the box; with radius
    // 180 and stroke 15 the center is (195, 195).
    canvas.drawCircle(this.radius + this.stroke, this.radius + this.stroke, this.radius, paint);
    RectF oval = new RectF(this.stroke, this.stroke, this.radius * 2 + this.stroke, this.radius * 2 + this.stroke);

    paint.setColor(-25532);
    // The arc starts at -90 degrees (the top) and sweeps clockwise by progress × 360 / 100 in
    // integer math, so 50 gives 180 degrees and 33 gives 118.
    canvas.drawArc(oval, -90.0F, this.progress * 360 / 100, false, paint);

    if (this.progress >= 100) {
      this.progress = 100;
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(this.stroke * 8);
    paint.setColor(-6710887);

    // The three-digit 100 is drawn four strokes further left than shorter values, so it stays
    // centered.
    if (this.progress < 100) {
      canvas.drawText(this.progress + "", this.radius - this.stroke * 5, this.radius + this.stroke * 4, paint);
    } else {
      canvas.drawText(this.progress + "", this.radius - this.stroke * 9, this.radius + this.stroke * 4, paint);
    }
    paint.setColor(-4210497);
    paint.setTextSize(this.stroke * 4);
    canvas.drawText("%", this.radius + this.stroke * 4, this.radius + this.stroke * 4, paint);

    // The icon is reloaded and scaled to 2.5 strokes square on every draw, which is about 37 px
    // when the stroke is 15.
    Bitmap bitmap = CommonUtils.loadBitmap(CommonUtils.class.getResource("/res/actionbar_shoucang.png"), false);
    Matrix matrix = new Matrix();
    float scaleX = (float)(this.stroke * 2.5D / bitmap.getWidth());
    float scaleY = (float)(this.stroke * 2.5D / bitmap.getHeight());
    matrix.setScale(scaleX, scaleY);
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    canvas.drawBitmap(bitmap, this.stroke * 2, (int)(this.radius * 2 + 6.5D * this.stroke), null);

    // The caption baselines at 2r+9s and 2r+13s and the rule at 2r+10s all fall within the 2r+14s
    // height that LoadingContainer gives this view.
    paint.setColor(-358339);
    paint.setTextSize((int)(this.stroke * 2.5D));
    canvas.drawText(" 先收藏，稍后再看！", this.stroke * 5, this.radius * 2 + this.stroke * 9, paint);

    paint.setColor(-25532);
    paint.setStrokeWidth(this.stroke / 3);
    canvas.drawLine(this.stroke * 2, this.radius * 2 + this.stroke * 10, this.radius * 2 + this.stroke, this.radius * 2 + this.stroke * 10, paint);

    paint.setColor(-10198430);
    paint.setTextSize(this.stroke * 2);
    canvas.drawText("  收藏后到通知栏查看即可", this.stroke * 2, this.radius * 2 + this.stroke * 13, paint); }

}
