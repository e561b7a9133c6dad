package app.ads;

import com.renletro.pro.SplashActivity;

/**
 * Passes method, URL and both listeners straight to the superclass. The activity is only stored.
 */
public class ConfigRequest extends c.b.c.w.j {
    public final SplashActivity activity;

    public ConfigRequest(SplashActivity activity, int method, String url, c.b.c.q.b_2 listener, c.b.c.q.a_2 errorListener) {
        super(method,url,listener,errorListener);
        this.activity=activity;
    }
}
