/*
 * Video lifecycle callback holding a NoFileActiviy; its onVideoEnd callback returns without taking
 * any action.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.renletro.pro.NoFileActiviy;

public class NoFileVideoCallback extends VideoController.VideoLifecycleCallbacks {
  public final NoFileActiviy activity;

  public NoFileVideoCallback(NoFileActiviy activity) {
    this.activity = activity;
  }

  @Override public void onVideoEnd() {
  }
}
