/*
 * A plain Volley string request that also keeps the splash activity it was built for; sending the
 * request and handling the response are inherited unchanged.
 */
package app.ads;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.renletro.pro.SplashActivity;

public class ConfigRequest extends StringRequest {
    public final SplashActivity activity;

    public ConfigRequest(SplashActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity=activity;
    }
}
