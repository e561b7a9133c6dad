// Stand-in for the PushPole push service (not rebuilt): registers nothing.
package com.pushpole.sdk;

import android.content.Context;

public class PushPole {
    public static void initialize(Context context, boolean showDialog) {
    }
}
