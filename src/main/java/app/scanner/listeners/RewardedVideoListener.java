package app.scanner.listeners;

import android.content.SharedPreferences;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.renletro.pro.two.Activities.ScannerActivity;

/**
 * Rewarded ad callbacks. rewardGranted is the same array the RewardCountDownTimer reads.
 */
public class RewardedVideoListener implements RewardedVideoAdListener {

    public final ScannerActivity activity;
    public final boolean[] rewardGranted;

    public RewardedVideoListener(ScannerActivity activity, boolean[] rewardGranted) {
        this.activity = activity;
        this.rewardGranted = rewardGranted;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Setting the flag stops the timer's fallback. The stored rewCount of 1 or more makes the
        // next click skip the ad.
        rewardGranted[0] = true;
        activity.rewCount++;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("rewCount", activity.rewCount);
        editor.apply();
        editor.commit();
    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Starts the recovery only when a reward was granted. Otherwise nothing happens.
        if (rewardGranted[0]) {
            activity.rewardedVideoAd.destroy(activity);
            activity.startRecovery(activity.galleryAdapter.getItems());
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // errorCode is ignored. This acts only while the loading dialog is showing, then opens
        // the recovery dialog.
        if (activity.adLoadingDialog.isShowing()) {
            activity.rewardedVideoAd.destroy(activity);

            if (activity.adLoadingDialog.isShowing()) {
                activity.adLoadingDialog.dismiss();
            }

            activity.showRecoverDialog();
            activity.adLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        // A video watched to the end is also rewarded: onRewarded counts it and onRewardedVideoAdClosed starts the recovery
        // once the ad closes, so nothing more happens here.
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        // Closes the loading dialog first, then shows the video only when it is loaded.
        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }
        if (activity.rewardedVideoAd.isLoaded()) {
            activity.rewardedVideoAd.show();
        }
    }

}
