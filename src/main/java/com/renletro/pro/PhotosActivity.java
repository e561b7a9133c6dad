/*
 * Shows one album's photos in a two-column grid, chosen by the "value" intent extra as an index
 * into MainActivity.albums. onCreate copies that album's list into photos, hands it to
 * PhotoAdapter, and gives the restore button a RestoreClickListener built from this activity,
 * which can reach the public fields. Non-pro users with the AppBrain flag set also get a banner.
 * The rewarded video ad created at the end of onCreate is then resumed, paused and destroyed by
 * the lifecycle overrides, so those calls rely on onCreate having run first.
 */
package com.renletro.pro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import lib.ads.AdConfig;
import app.ads.RestoreClickListener;
import app.ads.PhotosInterstitialListener;
import app.ads.PhotosCallback;
import app.gallery.adapter.PhotoAdapter;
import app.gallery.model.Photo;
import app.restore.RestoreTask;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.MobileAds;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class PhotosActivity extends AppCompatActivity {


    /**
     * Album index read from the "value" extra, 0 when the extra is missing.
     */
    public int position;
    public PhotoAdapter photoAdapter;
    public RecyclerView photoGrid;
    /**
     * Stays empty when MainActivity.albums is null or the index is past its end, so the adapter
     * then gets an empty list.
     */
    public ArrayList<Photo> photos = new ArrayList<>();
    public RestoreTask restoreTask;
    public Toolbar toolbar;
    public RewardedVideoAd rewardedVideoAd;
    public LinearLayout restoreButton;
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    public int rewardCount;
    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity outright instead of taking the default path, and the toolbar
        // home button lands here too.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        prefs = getSharedPreferences("turbo", MODE_PRIVATE);
        rewardCount = prefs.getInt("rewCount",0);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        restoreButton = findViewById(R.id.btnRestore);
        this.photoGrid = findViewById(R.id.gv_folder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.photoGrid.setLayoutManager(layoutManager);
        // The spacing is 10dp converted to pixels and rounded, e.g. 20 px at density 2.0. The span
        // count of 2 must match the GridLayoutManager above, or the column offsets come out wrong.
        this.photoGrid.addItemDecoration(new PhotosGridItemDecoration(2, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics())), true));
        this.photoGrid.setItemAnimator(new DefaultItemAnimator());
        this.position = getIntent().getIntExtra("value", 0);
        if (MainActivity.albums != null) {
            if (MainActivity.albums.size() > this.position) {
                // clone makes a shallow copy, so later adds or removals in the album's list do not
                // change this grid's list, though both hold the same Photo objects.
                this.photos.addAll((ArrayList) MainActivity.albums.get(this.position).photos.clone());
            }
        }
        this.photoAdapter = new PhotoAdapter(this, this.photos);
        this.photoGrid.setAdapter(this.photoAdapter);
        restoreButton.setOnClickListener(new RestoreClickListener(this));
        // The banner shows only for non-pro users whose appbrain_enable value is exactly 1. The
        // default of 5 keeps it hidden when the key is absent.
        if (!App.preferences.getBoolean("isPro", false)
                && App.preferences.getInt("appbrain_enable", 5) == 1) {

            AppBrainBanner banner = findViewById(R.id.photos_appnrain);
            banner.setVisibility(View.VISIBLE);
            banner.setBannerListener(new PhotosCallback(this));
            banner.setAdId(AdConfig.bannerAdId);
            banner.setSize(AppBrainBanner.BannerSize.RESPONSIVE);
        }
        // Rewarded video ad instance, paused and resumed with this activity
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    }


    // Evenly spaces the cells of a grid, optionally including the outer edges
    public class PhotosGridItemDecoration extends RecyclerView.ItemDecoration {


        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        public PhotosGridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }



        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int position = recyclerView.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // With spacing 20 and 2 columns, column 0 gets left 20 and right 10, and column 1
                // gets left 10 and right 20. The outer edges are therefore 20, and the gap between
                // columns is 10 + 10 = 20.
                rect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                rect.right = ((column + 1) * this.spacing) / this.spanCount;
                // Only the first row gets a top offset while every row gets a bottom one, so rows
                // also end up 20 apart.
                if (position < this.spanCount) {

                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            // Without edges, spacing 20 gives column 0 left 0 and right 10, and column 1 left 10
            // and right 0. That leaves only the 20 gap between the columns.
            rect.left = (this.spacing * column) / this.spanCount;
            rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                rect.top = this.spacing;
            }
        }


    }

    /**
     * A new interstitial is created and loaded on every call, and what happens once it loads is
     * left to PhotosInterstitialListener. Any exception thrown during setup is caught and ignored,
     * so the caller carries on.
     */
    public static void showInterstitialAd(PhotosActivity activity, ArrayList list) {
        try {
            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            PhotosInterstitialListener listener = new PhotosInterstitialListener(activity, interstitialAd, list);
            interstitialAd.setAdListener(listener);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }
}
