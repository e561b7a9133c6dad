package com.renletro.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import b.b.a.h_2;

import com.renletro.pro.NoFileAdFailedListener;
import com.renletro.pro.NoFileAdLoadedListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import e.a.a.a.f_2;

public class NoFileActiviy extends h_2 implements View.OnClickListener {
    public Toolbar toolbar;
    public UnifiedNativeAd nativeAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_file_activiy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        u(toolbar);
        r().m(true);
        r().n(true);

        boolean pro = App.preferences.getBoolean ("isPro", false);
        // Pro users get no native ad request on this screen.
        if (!pro) {
            // The ad unit id is fixed in the code here, while Master reads its unit id from the
            // preferences.
            AdLoader.Builder builder = new AdLoader.Builder (this, "ca-app-pub-0000000000000000/0000000000");

            builder.b(new NoFileAdLoadedListener (this));

            VideoOptions videoOptions = new VideoOptions.Builder().a();
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.e = videoOptions;
            builder.d(adOptionsBuilder.a());

            builder.c(new NoFileAdFailedListener (this));
            AdLoader adLoader = builder.a();
            AdRequest request = new AdRequest.Builder().a();
            adLoader.a(request);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(f_2.a(base));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
