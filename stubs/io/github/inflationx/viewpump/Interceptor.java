// Stand-in for ViewPump's Interceptor (an AAR, not served here): runs on each view that a
// ViewPumpContextWrapper's inflater creates, and returns the view to use.
package io.github.inflationx.viewpump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface Interceptor {

    /**
     * ViewPump's own Interceptor takes a Chain instead of the view.
     */
    View intercept(View view, Context context, AttributeSet attrs);
}
