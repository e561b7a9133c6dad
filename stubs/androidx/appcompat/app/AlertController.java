// Stand-in for androidx.appcompat's AlertController (androidx is not served here): only its
// parameter holder b_2, which the list dialog builder b.b.a.g_2.a_2 fills and reads.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    // The dialog's parameters
    public static class b_2 {
        public final Context a;
        // title
        public CharSequence f;
        // negative button text and listener
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        // list items and their listener
        public CharSequence[] n;
        public DialogInterface.OnClickListener p;
        // single choice list, with the checked position
        public boolean r;
        public int s = -1;

        public b_2(Context context) {
            a = context;
        }
    }
}
