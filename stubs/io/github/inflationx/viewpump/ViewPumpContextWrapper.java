// Stand-in for ViewPump's ViewPumpContextWrapper (an AAR, not served here): its LayoutInflater is
// a clone of the wrapped context's with a Factory2 that creates each view itself and then runs the
// ViewPump interceptors on it. An activity that wraps its base context hands the factory on to
// its own inflater.
package io.github.inflationx.viewpump;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class ViewPumpContextWrapper extends ContextWrapper {

    // Where the framework looks for views named without a package
    public static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    public LayoutInflater inflater;

    public ViewPumpContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new ViewPumpContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return super.getSystemService(name);
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            inflater.setFactory2(new PumpFactory(inflater));
        }
        return inflater;
    }

    public static class PumpFactory implements LayoutInflater.Factory2 {

        public final LayoutInflater inflater;

        public PumpFactory(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // Interceptors run only on views this factory made, whereas ViewPump runs them for
            // every tag, including ones the inflater falls back on.
            View view = null;
            if (name.indexOf('.') >= 0) {
                view = create(context, name, null, attrs);
            } else {
                for (int i = 0; i < PREFIXES.length && view == null; i++) {
                    view = create(context, name, PREFIXES[i], attrs);
                }
            }
            // A tag that is no class (such as fragment) is left to the inflater
            return view == null ? null : ViewPump.intercept(view, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        public View create(Context context, String name, String prefix, AttributeSet attrs) {
            try {
                return inflater.createView(context, name, prefix, attrs);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }
}
