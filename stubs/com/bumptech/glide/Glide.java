// Stand-in for Glide's entry class (the Glide jar needs androidx, not served here): with(context)
// gives the request manager that loads images into views.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
