// Stand-in for androidx.appcompat's Toolbar (androidx is not served here): the framework Toolbar
// under the support name, so layouts and AppCompatActivity.setSupportActionBar can use it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    /**
     * Unlike androidx's Toolbar, there is no Toolbar(Context) constructor.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
