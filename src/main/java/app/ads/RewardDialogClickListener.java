/*
 * Handles the show button of the restore-by-ad dialog. Without a network it only shows a toast and
 * leaves the dialog open. With a network, when admob_enable and admob_rewarded_enable are both on,
 * it starts the rewarded-video flow, wiring a 12-second PhotosCountdownTimer and a
 * PhotosRewardListener to one shared flag. When those are off and the second pair of flags is off
 * too, it restores straight away.
 */
package app.ads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.restore.RestoreTask;
import app.util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.renletro.pro.App;
import com.renletro.pro.PhotosActivity;
import com.renletro.pro.R;
import com.renletro.pro.RestoreResultActivity;

import java.util.ArrayList;

public class RewardDialogClickListener implements View.OnClickListener {
  public final PhotosActivity activity;
  public final ArrayList items;
  public final Dialog dialog;

  public RewardDialogClickListener(PhotosActivity activity, ArrayList items, Dialog dialog) {
    this.activity = activity;
    this.items = items;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {

    if (AppUtils.isNetworkAvailable(activity)) {

      // Both flags default to 1, so missing preferences count as enabled.
      if (App.preferences.getInt("admob_enable", 1) == 1
          && (App.preferences.getInt("admob_rewarded_enable", 1) == 1)) {

        // With rewCount at 3 or more nothing loads, and the code falls through to dismiss the
        // dialog.
        if (activity.prefs.getInt("rewCount", 0) < 3) {
          boolean[] rewarded = {false};
          activity.progressDialog = new ProgressDialog(activity);
          activity.progressDialog.setMessage(activity.getString(R.string.dialog_pleasewait));
          activity.progressDialog.setCancelable(false);
          activity.progressDialog.show();
          activity.rewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build());
          // 12000 ms in total with a 1000 ms tick gives the ad about 12 seconds to grant a reward
          // before the timer may switch to the interstitial.
          new PhotosCountdownTimer(activity, 12000L, 1000L, rewarded, items).start();
          activity.rewardedVideoAd.setRewardedVideoAdListener(new PhotosRewardListener(activity, rewarded, items));
        }
      }
      else {
        if (App.preferences.getInt("tapsell_enable", 1) == 1
            && (App.preferences.getInt("tapsell_rewarded_enable", 1) == 1)) {

        }
        else {
          dialog.dismiss();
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
          // Returning here skips the dismiss below, since the dialog was already dismissed before
          // the task.
          return;
        }
      }
      dialog.dismiss();
    }
    else {
      Toast.makeText(activity, activity.getResources()
          .getString(R.string.newtwork_check), Toast.LENGTH_SHORT)
          .show();
    }
  }
}
