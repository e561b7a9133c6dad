/*
 * Timeout for the rewarded-video wait on the photos screen. When the countdown ends with no reward
 * and the wait dialog still showing, it destroys the rewarded ad and falls back to the
 * interstitial.
 */
package app.ads;

import android.os.CountDownTimer;
import android.util.Log;

import com.renletro.pro.PhotosActivity;

import java.util.ArrayList;

public class PhotosCountdownTimer extends CountDownTimer {

  public final PhotosActivity activity;
  public final boolean[] rewarded;
  public final ArrayList items;

  public PhotosCountdownTimer(PhotosActivity activity, long millisInFuture, long countDownInterval,
      boolean[] rewarded, ArrayList items) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
    this.rewarded = rewarded;
    this.items = items;
  }

  @Override
  public void onFinish() {
    // rewarded is a one-element array shared with PhotosRewardListener, so a reward granted there
    // is seen here.
    if (!rewarded[0]) {
      if (activity.progressDialog.isShowing()) {
        activity.rewardedVideoAd.destroy(activity);
        PhotosActivity.showInterstitialAd(activity, items);
      }
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
    Log.i("t", "" + millisUntilFinished / 1000);
  }
}
