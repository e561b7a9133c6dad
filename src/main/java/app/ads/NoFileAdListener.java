/*
 * Ad listener tied to the no-file screen; its loaded and failed-to-load callbacks both return
 * without doing anything.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.renletro.pro.NoFileActiviy;

public class NoFileAdListener extends AdListener {
  public final NoFileActiviy activity;

  public NoFileAdListener(NoFileActiviy activity) {
    this.activity = activity;
  }

  @Override public void onAdLoaded() {
  }

  @Override public void onAdFailedToLoad(int errorCode) {
  }
}
