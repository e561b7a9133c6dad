// Stand-in for androidx.appcompat's AppCompatActivity (androidx is not served here): a plain
// Activity whose support action bar is the framework one, set from a toolbar. The theme must have
// no decor action bar, or Activity.setActionBar throws.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Each call makes a new wrapper, where AppCompatActivity returns one kept bar.
        return bar == null ? null : new ActionBar(bar);
    }
}
