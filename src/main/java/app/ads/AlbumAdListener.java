/*
 * Ad listener tied to the album screen; its loaded and failed-to-load callbacks both return at
 * once without acting on anything.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.renletro.pro.AlbumActivity;

public class AlbumAdListener extends AdListener {
  public final AlbumActivity activity;

  public AlbumAdListener(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override public void onAdLoaded() {
  }

  @Override public void onAdFailedToLoad(int errorCode) {
  }
}
