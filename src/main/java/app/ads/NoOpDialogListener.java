/*
 * A dialog click listener for SettingActivity that stores the activity but ignores every click it
 * receives.
 */
package app.ads;

import android.content.DialogInterface;

import com.renletro.pro.SettingActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public NoOpDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    // does nothing
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
