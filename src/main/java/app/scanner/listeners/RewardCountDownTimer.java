package app.scanner.listeners;

import android.os.CountDownTimer;
import android.util.Log;

import com.renletro.pro.two.Activities.ScannerActivity;

/**
 * Fallback for the rewarded ad. When it finishes without a granted reward, it sends the user to
 * the recovery dialog.
 */
public class RewardCountDownTimer extends CountDownTimer {

    public final ScannerActivity activity;
    public final boolean[] rewardGranted;

    public RewardCountDownTimer(ScannerActivity activity, long millisInFuture,
                                long countDownInterval, boolean[] rewardGranted) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.rewardGranted = rewardGranted;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs whole seconds left, for example 11999 ms logs "11".
        Log.i("vip", "" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        Log.i("vip", "finnished");
        if (!rewardGranted[0]) {

            // Acts only while the loading dialog is still showing. RewardedVideoListener closes it
            // when the video opens, fails to load or loads, and then nothing happens here.
            if (activity.adLoadingDialog.isShowing()) {
                activity.rewardedVideoAd.destroy(activity);
                activity.adLoadingDialog.dismiss();
                activity.showRecoverDialog();
            }

        }

    }

}
