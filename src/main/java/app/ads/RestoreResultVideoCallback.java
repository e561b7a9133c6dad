/*
 * Video lifecycle callback holding the restore result activity; its onVideoEnd callback returns
 * without taking any action.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.renletro.pro.RestoreResultActivity;

public class RestoreResultVideoCallback extends VideoController.VideoLifecycleCallbacks {
  public final RestoreResultActivity activity;

  public RestoreResultVideoCallback(RestoreResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onVideoEnd() {
  }
}
