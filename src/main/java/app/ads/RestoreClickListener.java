/*
 * Handles the restore button on the photos screen. An empty selection only shows a toast. With a
 * selection, a pro user gets the restore at once. Anyone else gets a non-cancelable dialog whose
 * buttons hand off to RewardDialogClickListener or DialogCancelListener.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.restore.RestoreTask;

import lib.ui.ToastUtil;

import com.renletro.pro.App;
import com.renletro.pro.PhotosActivity;
import com.renletro.pro.R;
import com.renletro.pro.RestoreResultActivity;

import java.util.ArrayList;

public class RestoreClickListener implements View.OnClickListener {
  public final PhotosActivity activity;

  public RestoreClickListener(PhotosActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The selection is read once here; in the pro path its size is what the result screen receives
    // as "value".
    final ArrayList selectedPhotos = activity.photoAdapter.getSelectedItems();
    if (selectedPhotos.size() == 0) {
      ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.uncheck), 1, 6);
    }
    else {
      // isPro defaults to false, so an absent preference takes the dialog path.
      if (App.preferences.getBoolean("isPro", false)) {
        activity.restoreTask = new RestoreTask(activity, activity.photoAdapter.getSelectedItems(), new RestoreTask.RestoreCallback() {
          @Override public void onFinished() {
            Intent intent = new Intent(activity.getApplicationContext(), RestoreResultActivity.class);
            intent.putExtra("value", selectedPhotos.size());
            activity.startActivity(intent);
            // Clearing happens in the finish callback, so the selection stays until the restore is
            // done.
            activity.photoAdapter.clearSelection();
            activity.photoAdapter.notifyDataSetChanged();
          }
        });
        activity.restoreTask.execute();
      }
      else {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable(false) means back presses and outside taps leave the dialog open.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_recover_ad);
        Button showButton = dialog.findViewById(R.id.dialog_show);
        Button cancelButton = dialog.findViewById(R.id.dialog_cancel);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(activity.getString(R.string.dialog_ad_video));
        showButton.setOnClickListener(new RewardDialogClickListener(activity, selectedPhotos, dialog));
        cancelButton.setOnClickListener(new DialogCancelListener(activity, dialog));
        dialog.show();
      }
    }
  }
}
