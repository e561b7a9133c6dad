/*
 * Ad listener tied to the restore result screen; both its loaded and failed-to-load callbacks
 * return without doing anything.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.renletro.pro.RestoreResultActivity;

public class RestoreResultAdListener extends AdListener {
  public final RestoreResultActivity activity;

  public RestoreResultAdListener(RestoreResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onAdLoaded() {
  }

  @Override public void onAdFailedToLoad(int errorCode) {
  }
}
