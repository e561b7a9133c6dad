/*
 * Handles a tap in the reward dialog. It picks a path from flags in App.preferences, each read as
 * 1 when the key is missing, and from the rewCount kept in the activity's prefs. On the rewarded
 * path it gives one shared one-element boolean array to both RewardCountDownTimer and
 * RewardedVideoListener. That lets the timer tell whether a reward arrived before its 12 seconds
 * ran out.
 */
package app.scanner.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.renletro.pro.App;
import com.renletro.pro.R;
import com.renletro.pro.two.Activities.ScannerActivity;

import app.util.AppUtils;

/**
 * With network, this either opens recovery at once when a reward is stored, shows a rewarded ad,
 * or starts the recovery. Without network it only shows a toast.
 */
public class ScannerRewardClickListener implements View.OnClickListener {

    public final ScannerActivity activity;
    public final Dialog dialog;

    public ScannerRewardClickListener(ScannerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(activity)) {

            // Both flags must equal 1. A missing key reads as 1, so with no stored settings this
            // branch is taken.
            if (App.preferences.getInt("admob_enable", 1) == 1
                    && App.preferences.getInt("admob_rewarded_enable", 1) == 1) {

                // A reward already earned skips the ad
                if (activity.prefs.getInt("rewCount", 0) >= 1) {
                    activity.showRecoverDialog();
                    dialog.dismiss();
                } else { //show ad!

                    dialog.dismiss();
                    if (App.preferences.getInt("admob_enable", 1) == 1
                            && App.preferences.getInt("admob_rewarded_enable", 1) == 1) {
                        // An array is used instead of a plain boolean so the timer and the
                        // listener built here read and write the same flag.
                        final boolean[] rewardGranted = {false};
                        // A new ProgressDialog replaces activity.adLoadingDialog each time. The
                        // timer and the video listener read that field when they fire, so they
                        // check this instance.
                        activity.adLoadingDialog = new ProgressDialog(activity);
                        activity.adLoadingDialog.setMessage(activity.getString(R.string.dialog_pleasewaitmain));
                        activity.adLoadingDialog.setCancelable(false);
                        activity.adLoadingDialog.show();

                        activity.rewardedVideoAd.loadAd(App.preferences.getString("admob_rewarded", ""),
                                new AdRequest.Builder().build());

                        // The timer runs for 12000 ms and ticks every 1000 ms. If no reward has
                        // been granted by then and the wait dialog is still showing, it opens the
                        // recover dialog.
                        RewardCountDownTimer waitTimer = new RewardCountDownTimer(activity, 12000, 1000, rewardGranted);
                        waitTimer.start();
                        activity.rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(activity, rewardGranted));
                    }
                }

                // Dismissing again covers both branches above, whichever one ran.
                dialog.dismiss();

            } else if (App.preferences.getInt("tapsell_enable", 1) == 1
                    && App.preferences.getInt("tapsell_rewarded_enable", 1) == 1) {

                // With this other pair of ad flags set, the tap only closes the dialogs and starts
                // no recovery.
                dialog.dismiss();
                activity.adLoadingDialog.dismiss();

            } else {

                activity.adLoadingDialog.dismiss();
                dialog.dismiss();
                // With no ad network enabled, the recovery of all gallery items starts right away.
                activity.startRecovery(activity.galleryAdapter.getItems());

            }

        } else {
            Toast.makeText(activity, activity.getResources()
                    .getString(R.string.newtwork_check), Toast.LENGTH_SHORT).show();
        }


    }
}
