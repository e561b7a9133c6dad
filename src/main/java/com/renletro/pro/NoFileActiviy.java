/*
 * Shows a screen with a toolbar that has no title and whose Up button acts as back, and for
 * non-pro users starts loading one native ad with a fixed unit id, passing the loaded ad to
 * NoFileAdLoadedListener and load events to NoFileAdListener.
 */
package com.renletro.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NoFileAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class NoFileActiviy extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public UnifiedNativeAd nativeAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_file_activiy);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // These two calls add the Up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A missing "isPro" key counts as not pro, so the ad request is made by default.
        boolean pro = App.preferences.getBoolean ("isPro", false);
        if (!pro) {
            AdLoader.Builder builder = new AdLoader.Builder (this, "ca-app-pub-0000000000000000/0000000000");

            builder.forUnifiedNativeAd(new NoFileAdLoadedListener (this));

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(adOptionsBuilder.build());

            builder.withAdListener(new NoFileAdListener (this));
            AdLoader adLoader = builder.build();
            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void attachBaseContext(Context base) {
        // Same ViewPump wrap as Master, so view inflation on this screen passes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
