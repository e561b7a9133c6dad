/*
 * Runs before any activity: it keeps itself in a static field, starts NetworkHelper and sends one
 * tracker event, opens the shared preferences every activity reads through App.preferences, and
 * installs Calligraphy through ViewPump so activities that wrap their context get the default
 * font. Its Volley queue is made only when first asked for.
 */
package com.renletro.pro;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.network.http.toolbox.NetworkHelper;
import com.sdk.AnalyticsTracker;
import com.sdk.EventBuilder;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class App extends MultiDexApplication {
    public static App instance;
    public RequestQueue queue;
    public static SharedPreferences preferences;

    public static synchronized App getInstance() {
        return instance;
    }

    public RequestQueue getQueue() {
        // Made on the first call and reused after; it is built on the application context, not an
        // activity.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        return queue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetworkHelper.initialize(this);

        GregorianCalendar calendar = new GregorianCalendar();
        // The event date is set to 35 years before the current time.
        calendar.add(Calendar.YEAR, -35);
        Date date = calendar.getTime();
        AnalyticsTracker tracker = NetworkHelper.getTracker();
        EventBuilder event = EventBuilder.create();
        event.setStatus(EventBuilder.Status.UNKNOWN);
        event.setDate(date);
        tracker.track(event);

        // App.preferences stays null until this line runs, so activities depend on it having run
        // first.
        preferences = getSharedPreferences("turbo", Context.MODE_PRIVATE);

        ViewPump.Builder calligraphyBuilder = ViewPump.builder();
        calligraphyBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("yekan.TTF")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(calligraphyBuilder.build());
    }
}
