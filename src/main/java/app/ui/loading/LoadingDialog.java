/*
 * Title-less dialog showing layout_loading_dialog in a DayNight dialog theme; neither back presses
 * nor outside taps close it.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.renletro.pro.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_loading_dialog);
    }

}
