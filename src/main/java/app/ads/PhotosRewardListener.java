/*
 * Listens to the rewarded video on the photos screen. It closes the wait dialog once the ad opens
 * or loads and shows the ad when it is loaded. A reward sets the shared flag and raises a stored
 * reward count. A failed load while the wait dialog is still up falls back to the interstitial, as
 * the countdown timer does.
 */
package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;

import app.restore.RestoreTask;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.renletro.pro.PhotosActivity;
import com.renletro.pro.RestoreResultActivity;

import java.util.ArrayList;

/**
 * Drives the rewarded-video flow. The restore starts on onRewardedVideoAdClosed only if a reward was granted before it.
 */
public class PhotosRewardListener implements RewardedVideoAdListener {
  public final PhotosActivity activity;
  /**
   * One-element array shared with PhotosCountdownTimer, which skips its fallback once this flag is
   * true.
   */
  public final boolean[] rewarded;
  public final ArrayList items;

  public PhotosRewardListener(PhotosActivity activity, boolean[] rewarded, ArrayList items) {
    this.activity = activity;
    this.rewarded = rewarded;
    this.items = items;
  }

  @Override public void onRewardedVideoAdOpened() {
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  /**
   * Closes the wait dialog, and shows the video only once it is loaded.
   */
  @Override public void onRewardedVideoAdLoaded() {
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }

    if (activity.rewardedVideoAd.isLoaded()) {
      activity.rewardedVideoAd.show();
    }
  }

  /**
   * rewarded[0] is set only in onRewarded, so a close without a reward starts no restore.
   */
  @Override public void onRewardedVideoAdClosed() {
    if (rewarded[0]) {
      activity.rewardedVideoAd.destroy(activity);
      // As in the interstitial path, the task restores the adapter's current selection and reports
      // items.size() to the result screen.
      activity.restoreTask = new RestoreTask(activity, activity.photoAdapter.getSelectedItems(), new RestoreTask.RestoreCallback() {
        @Override public void onFinished() {
          Intent intent = new Intent(activity.getApplicationContext(), RestoreResultActivity.class);
          intent.putExtra("value", items.size());
          activity.startActivity(intent);
          activity.photoAdapter.clearSelection();
          activity.photoAdapter.notifyDataSetChanged();
        }
      });
      activity.restoreTask.execute();
    }
  }

  @Override public void onRewardedVideoStarted() {

  }

  @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
    // The dialog check runs the fallback only while the user is still waiting; the timer makes the
    // same check.
    if (activity.progressDialog.isShowing()) {
      activity.rewardedVideoAd.destroy(activity);
      PhotosActivity.showInterstitialAd(activity, items);
    }
  }

  @Override public void onRewardedVideoAdLeftApplication() {

  }

  @Override public void onRewarded(RewardItem rewardItem) {
    rewarded[0] = true;
    // rewardCount goes up by one per reward and is saved as rewCount. RewardDialogClickListener
    // offers the video only while that stored value is below 3, so once a reward takes it from 2
    // to 3, no more videos load.
    activity.rewardCount++;
    SharedPreferences.Editor editor = activity.prefs.edit();
    editor.putInt("rewCount", activity.rewardCount);
    editor.apply();
    editor.commit();
  }

  @Override public void onRewardedVideoCompleted() {

  }
}
