/*
 * Builds whichever activity the manifest names as launcher and checks that it ends at Master. The
 * gateway answers null, so the network throws a VolleyError. The test passes only if exactly one
 * GET is sent and the error path still starts Master and finishes the launcher.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * App, then the manifest's launcher activity, and where that leads. The remote ad settings
 * go to a queue on this machine that finds no server, as when the request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launcherOpensMaster() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renletro.pro");
        // Resolved from the launch intent, so the test follows the manifest rather than naming
        // SplashActivity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        List<Request<?>> sent = new ArrayList<>();
        App.getInstance().queue = TestSupport.gateway(sent, request -> null);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity splash = controller.get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("launcher: " + launcher.getName() + " -> " + next.getComponent().getClassName());
        // Exactly one request: the failure from the gateway is delivered once, with no second
        // request sent.
        assertEquals(1, sent.size());
        assertEquals(Request.Method.GET, sent.get(0).getMethod());
        assertEquals(Master.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
