/*
 * Drives SplashActivity under Robolectric and checks where it goes next: every path ends by
 * starting Master and finishing the splash. Before each activity is built, App.getInstance().queue
 * is replaced with a TestSupport.gateway, so the settings request gets a canned answer and is
 * recorded in sent. The main looper is advanced by hand. Fixed idles pin the 3 s delay, and
 * TestSupport.waitFor is used where the answer comes back from Volley's own threads. setUp resets
 * the app's statics and storage first, because statics carry over between tests in one JVM.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.volley.Request;

import app.util.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The splash's ways to Master, the remote ad settings, and its language. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Keys stored as strings. Each gets "id-" plus its own name, so a wrong or swapped value shows
     * which key went astray.
     */
    static final String[] TEXT_KEYS = {"admob_full", "admob_fullscan", "admob_native", "admob_nativescan",
            "admob_nativet", "admob_rewarded", "tapsell_full", "tapsell_native", "admob_native2", "tapsell_native2",
            "admob_native1", "tapsell_native1", "tapsell_rewarded", "admob_appid"};
    /**
     * Keys stored as integers. Each gets its index plus two, so admob_enable expects 2 and
     * zarin_st, the twentieth, expects 21, and all of them differ from the -1 default the
     * assertions read with.
     */
    static final String[] NUMBER_KEYS = {"admob_enable", "admob_full_enable", "admob_fullscan_enable",
            "admob_native_enable", "admob_nativescan_enable", "admob_nativet_enable", "admob_rewarded_enable",
            "tapsell_enable", "tapsell_full_enable", "tapsell_native_enable", "appbrain_enable", "appbrain_fullscan",
            "appbrain_end", "admob_native2_enable", "tapsell_native2_enable", "admob_native1_enable",
            "tapsell_native1_enable", "tapsell_rewarded_enable",
            "zarin_amount", "zarin_st"};

    /**
     * Every request the gateways take, in arrival order. The pro and offline test asserts it stays
     * empty.
     */
    final List<Request<?>> sent = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Takes the device off line; returns the network it had. */
    static NetworkInfo offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the splash takes its offline path. The old NetworkInfo is
        // returned so a test can put the device back online later.
        shadowOf(cm).setActiveNetworkInfo(null);
        return network;
    }

    static void assertOpensMaster(SplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so it is read once here. A null
        // intent fails the test through the getComponent call.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Master.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Offline non-pro and online pro users both wait 3 s, and no settings request goes out. */
    @Test
    public void proOrOfflineOpensMasterAfterThreeSeconds() {
        // The answer is never meant to be fetched here; the final check on sent proves that.
        App.getInstance().queue = TestSupport.gateway(sent, r -> "[]");
        NetworkInfo network = offline();
        SplashActivity offlineSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms is just short of the delay, so nothing may have started yet; the next 100 ms
        // reaches exactly 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(offlineSplash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensMaster(offlineSplash);

        TestSupport.setPro();
        // Restoring the network makes the second splash the online pro case, which must still wait
        // and send nothing.
        shadowOf((ConnectivityManager) offlineSplash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        SplashActivity proSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checked before any idling, so the pro path may not open Master at once.
        assertNull(shadowOf(proSplash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensMaster(proSplash);
        assertTrue(sent.isEmpty());
    }

    /** Remote ad settings: a good array stores every key; a body that is not JSON stores nothing and opens Master. */
    @Test
    public void settingsResponseStoresEveryKeyAndOpensMaster() throws Exception {
        // An HTML body fails JSON parsing. The splash must still move on and leave admob_appid
        // unstored.
        App.getInstance().queue = TestSupport.gateway(sent, r -> "<html>busy</html>");
        SplashActivity broken = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fixed idle is not enough, because the answer is delivered from the queue's network
        // thread.
        TestSupport.waitFor(() -> shadowOf(broken).peekNextStartedActivity() != null);
        assertOpensMaster(broken);
        assertFalse(App.preferences.contains("admob_appid"));

        JSONObject settings = new JSONObject();
        for (String key : TEXT_KEYS) settings.put(key, "id-" + key);
        for (int i = 0; i < NUMBER_KEYS.length; i++) settings.put(NUMBER_KEYS[i], i + 2);
        // A one-element array holding the settings object, the shape a good response takes here.
        String body = new JSONArray().put(settings).toString();
        App.getInstance().queue = TestSupport.gateway(sent, r -> body);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpensMaster(splash);
        for (String key : TEXT_KEYS) assertEquals("id-" + key, App.preferences.getString(key, null));
        // The key is the assertion message, so a failure names it. The -1 default separates a
        // missing key from any stored value, which is at least 2.
        for (int i = 0; i < NUMBER_KEYS.length; i++) assertEquals(NUMBER_KEYS[i], i + 2, App.preferences.getInt(NUMBER_KEYS[i], -1));
    }

    /** The first run takes the device locale and stores its index; later runs take the stored index. */
    @Test
    public void languageFromDeviceFirstThenFromStoredIndex() {
        // Offline, so no settings request is sent while only the locale is checked.
        offline();
        Locale device = Locale.getDefault();
        try {
            // First run with an Arabic device locale; the splash must store index 2 for it.
            Locale.setDefault(new Locale("ar"));
            SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(2, AppPrefs.getInstance(first).getLanguageIndex());
            assertEquals("ar", first.getResources().getConfiguration().locale.getLanguage());

            // Index 1 stands for a choice already stored. The next splash must take it over the
            // still Arabic device locale and apply fa.
            AppPrefs.getInstance(first).setLanguageIndex(1);
            SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(1, AppPrefs.getInstance(later).getLanguageIndex());
            assertEquals("fa", later.getResources().getConfiguration().locale.getLanguage());
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(device);
        }
    }
}
