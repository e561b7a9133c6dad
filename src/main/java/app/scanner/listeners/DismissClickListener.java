/*
 * Click handler that closes the dialog given to its constructor, whichever view it is attached to.
 */
package app.scanner.listeners;

import android.app.Dialog;
import android.view.View;

import com.renletro.pro.two.Activities.ScannerActivity;

public class DismissClickListener implements View.OnClickListener {

    public final ScannerActivity activity;
    public final Dialog dialog;

    public DismissClickListener(ScannerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
