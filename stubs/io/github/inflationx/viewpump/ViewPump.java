// Stand-in for ViewPump (an AAR, not served here): holds the interceptors, set once with init(),
// that ViewPumpContextWrapper runs on inflated views.
package io.github.inflationx.viewpump;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPump {

    public static ViewPump instance;

    public final List<Interceptor> interceptors;

    public ViewPump(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void init(ViewPump viewPump) {
        instance = viewPump;
    }

    // Runs the interceptors of the installed ViewPump, if any, on the view
    public static View intercept(View view, Context context, AttributeSet attrs) {
        if (instance != null) {
            for (Interceptor interceptor : instance.interceptors) {
                // Each interceptor gets the previous one's view itself, not a Chain as in
                // ViewPump, so none can stop or redo inflation.
                view = interceptor.intercept(view, context, attrs);
            }
        }
        return view;
    }

    public static class Builder {

        public final List<Interceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public ViewPump build() {
            return new ViewPump(new ArrayList<>(interceptors));
        }
    }
}
