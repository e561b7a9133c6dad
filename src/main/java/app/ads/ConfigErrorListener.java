package app.ads;

import android.content.Intent;

import com.renletro.pro.Master;
import com.renletro.pro.SplashActivity;

/**
 * On a config request error Master still opens and the splash finishes, so a failed request does
 * not block startup.
 */
public class ConfigErrorListener implements c.b.c.q.a_2 {
    public final SplashActivity activity;

    public ConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(c.b.c.u error) {
        activity.startActivity(new Intent(activity, Master.class));
        activity.finish();
    }
}
