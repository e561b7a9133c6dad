/*
 * When the config request fails for any reason, this moves on to Master without storing anything.
 */
package app.ads;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.renletro.pro.Master;
import com.renletro.pro.SplashActivity;

public class ConfigErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public ConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.startActivity(new Intent(activity, Master.class));
        // Finishing removes the splash, so Back from Master does not return to it.
        activity.finish();
    }
}
