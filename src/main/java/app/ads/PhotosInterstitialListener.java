/*
 * Handles the interstitial ad shown before a photo restore. A loaded ad is shown at once. If it
 * fails to load or is closed, the listener builds a RestoreTask over the adapter's current
 * selection, stores it in activity.restoreTask and runs it. When the task finishes,
 * RestoreResultActivity opens with items.size() as "value", and the selection is cleared and the
 * list redrawn.
 */
package app.ads;

import android.content.Intent;

import app.restore.RestoreTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.renletro.pro.PhotosActivity;
import com.renletro.pro.RestoreResultActivity;

import java.util.ArrayList;

/**
 * Interstitial fallback: whether the ad fails to load or closes, a restore still runs.
 */
public class PhotosInterstitialListener extends AdListener {
  public final InterstitialAd ad;
  public final PhotosActivity activity;
  public final ArrayList items;

  public PhotosInterstitialListener(PhotosActivity activity, InterstitialAd ad, ArrayList items) {
    this.activity = activity;
    this.ad = ad;
    this.items = items;
  }

  /**
   * Shows the ad, then hides the wait dialog if it is still showing.
   */
  @Override public void onAdLoaded() {
    ad.show();
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  @Override public void onAdFailedToLoad(int errorCode) {
    // The wait dialog may already be gone, so it is dismissed only while it is still showing.
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    // The task takes the adapter's selection at this moment, while the count passed on comes from
    // the items list given to the constructor.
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

  @Override public void onAdClosed() {
    activity.restoreTask = new RestoreTask(activity, activity.photoAdapter.getSelectedItems(), new RestoreTask.RestoreCallback() {
      @Override public void onFinished() {
        Intent intent = new Intent(activity.getApplicationContext(), RestoreResultActivity.class);
        intent.putExtra("value", items.size());
        activity.startActivity(intent);

        // The selection is cleared only once the restore has finished, and notifyDataSetChanged
        // redraws the list to match.
        activity.photoAdapter.clearSelection();
        activity.photoAdapter.notifyDataSetChanged();
      }
    });
    activity.restoreTask.execute();
  }

  @Override public void onAdLeftApplication() {

  }

  @Override public void onAdOpened() {

  }

  @Override public void onAdClicked() {

  }
}
