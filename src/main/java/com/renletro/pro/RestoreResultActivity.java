/*
 * Reports a finished restore by showing the photo count from the "value" extra and the destination
 * folder. For non-pro users with both native ad flags on, it also makes one native ad request
 * whose unit id comes from preferences. Loaded ads go to NativeAdLoadedListener and load events go
 * to RestoreResultAdListener, and both are given this activity.
 */
package com.renletro.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.NativeAdLoadedListener;
import app.ads.RestoreResultAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RestoreResultActivity extends AppCompatActivity {

    public Toolbar toolbar;


    public UnifiedNativeAd nativeAd;

    @Override
    public void onBackPressed() {
        // Back takes the activity's default path. The toolbar home button also ends up here.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_result);
        TextView status = findViewById(R.id.tvStatus);
        // Shown as a bare number, which is 0 when the extra is missing.
        int nbOfPhotos = getIntent().getIntExtra("value", 0);
        status.setText(String.valueOf(nbOfPhotos));
        TextView path = findViewById(R.id.tvPath);
        // Builds two lines: the restore_to text, then the folder path with a leading "/".
        path.setText(getString(R.string.restore_to) + "\n/" + getString(R.string.restore_folder_path));


        // Both flags default to 1, so ads are requested when the keys are absent. The unit id
        // falls back to an empty string.
        if (!App.preferences.getBoolean("isPro", false) &&
                App.preferences.getInt("admob_enable", 1) == 1 &&
                App.preferences.getInt("admob_native2_enable", 1) == 1) {
            AdLoader.Builder adLoaderBuilder = new AdLoader
                    .Builder(this, App.preferences.getString("admob_native2", ""));
            adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
            // Default video options, built only so that the native ad request carries them.
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            adLoaderBuilder.withNativeAdOptions(adOptionsBuilder.build());
            adLoaderBuilder.withAdListener(new RestoreResultAdListener(this));
            adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
