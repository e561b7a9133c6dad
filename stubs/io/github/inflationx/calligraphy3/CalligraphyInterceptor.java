// Stand-in for Calligraphy's CalligraphyInterceptor (an AAR, not served here): gives every
// inflated TextView the font from the assets, the one its layout names through the font
// attribute or else the default one, loading each font once.
package io.github.inflationx.calligraphy3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import io.github.inflationx.viewpump.Interceptor;

import java.util.HashMap;

public class CalligraphyInterceptor implements Interceptor {

    public final CalligraphyConfig config;
    // Fonts already loaded, by asset path
    public final HashMap<String, Typeface> typefaces = new HashMap<>();

    public CalligraphyInterceptor(CalligraphyConfig config) {
        this.config = config;
    }

    @Override
    public View intercept(View view, Context context, AttributeSet attrs) {
        if (!(view instanceof TextView)) {
            return view;
        }
        String path = config.fontPath;
        // Reads only the view's own font attribute, while Calligraphy also looks in its style,
        // text appearance and theme.
        if (attrs != null && config.fontAttrId != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{config.fontAttrId});
            if (values.getString(0) != null) {
                path = values.getString(0);
            }
            values.recycle();
        }
        if (path != null) {
            Typeface typeface = typefaces.get(path);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                typefaces.put(path, typeface);
            }
            TextView text = (TextView) view;
            Typeface old = text.getTypeface();
            text.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
        }
        return view;
    }
}
