/*
 * Click handler for a dialog's cancel button that only dismisses the dialog it was built with,
 * leaving the photos screen as it is.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.renletro.pro.PhotosActivity;

public class DialogCancelListener implements View.OnClickListener {
  public final PhotosActivity activity;
  public final Dialog dialog;

  public DialogCancelListener(PhotosActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
