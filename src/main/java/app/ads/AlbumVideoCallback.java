/*
 * Video lifecycle callback that AlbumNativeAdListener registers for album native ads with video;
 * its onVideoEnd takes no action.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.renletro.pro.AlbumActivity;

public class AlbumVideoCallback extends VideoController.VideoLifecycleCallbacks {
  public final AlbumActivity activity;

  public AlbumVideoCallback(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override public void onVideoEnd() {
  }
}
