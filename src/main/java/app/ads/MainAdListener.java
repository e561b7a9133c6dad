/*
 * Ad listener tied to the main screen; both its loaded and failed-to-load callbacks return without
 * doing anything.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.renletro.pro.MainActivity;

public class MainAdListener extends AdListener {
  public final MainActivity activity;

  public MainAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onAdLoaded() {
  }

  @Override public void onAdFailedToLoad(int errorCode) {
  }
}
