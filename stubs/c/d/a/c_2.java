// Stand-in for Glide's entry class under its obfuscated name (the Glide jar needs androidx, not
// served here): d(context) gives the request manager that loads images into views.
package c.d.a;

import android.content.Context;

public class c_2 {

    // with(context)
    public static RequestManager d(Context context) {
        return new RequestManager(context);
    }
}
