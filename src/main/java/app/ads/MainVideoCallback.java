/*
 * Video lifecycle callback attached to main-screen native ads with video content; its onVideoEnd
 * takes no action.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.renletro.pro.MainActivity;

public class MainVideoCallback extends VideoController.VideoLifecycleCallbacks {
  public final MainActivity activity;

  public MainVideoCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onVideoEnd() {
  }
}
