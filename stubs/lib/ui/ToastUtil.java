// Stand-in for a styled toast helper (outside code, not served here): shows a plain android
// Toast; the style number is not drawn.
package lib.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** length: 0 short, 1 long. */
    public static void showToast(Context context, CharSequence text, int length, int style) {
        // The style is ignored, so the toast is plain.
        Toast.makeText(context, text, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
