// Stand-in for androidx.appcompat's AlertDialog under its obfuscated name (androidx is not served
// here): a list dialog built on the framework AlertDialog from the AlertController.b_2 parameters.
package b.b.a;

import android.app.AlertDialog;

import androidx.appcompat.app.AlertController;

public class g_2 {

    public final AlertDialog dialog;

    public g_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    // The builder
    public static class a_2 {

        public final AlertController.b_2 a;

        public a_2(android.content.Context context) {
            a = new AlertController.b_2(context);
        }

        // Creates the dialog
        public g_2 a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a).setTitle(a.f);
            if (a.n != null) {
                builder.setSingleChoiceItems(a.n, a.s, a.p);
            }
            if (a.h != null) {
                builder.setNegativeButton(a.h, a.i);
            }
            return new g_2(builder.create());
        }
    }
}
