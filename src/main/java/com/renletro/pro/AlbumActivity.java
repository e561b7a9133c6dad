/*
 * Lists the static MainActivity.albums as a one-column grid with small gaps, and, for users
 * without the isPro flag, requests a native ad. Every setting comes from App.preferences, which
 * App.onCreate opens before any activity starts. The inner decoration works out the gaps around
 * each cell from its column.
 */
package com.renletro.pro;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AlbumAdListener;
import app.ads.AlbumNativeAdListener;
import app.gallery.adapter.FolderAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AlbumActivity extends AppCompatActivity
        implements FolderAdapter.FolderClickListener {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public FolderAdapter adapter;
    public UnifiedNativeAd nativeAd;
    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping with ViewPump lets the Calligraphy interceptor installed in App apply the
        // default font to views inflated here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.gv_folder);
        // One span means one folder per row, and the decoration below is given the same span count
        // so its column math matches.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // 2 dp turned into pixels for this screen and rounded; at density 3.0 that is 6 px.
        int spacingInPixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, spacingInPixels, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new FolderAdapter(this, MainActivity.albums, this);
        recyclerView.setAdapter(adapter);

        // Ads are requested only while isPro is false; BuyActivity sets it to true after a
        // verified payment.
        if (!App.preferences.getBoolean("isPro", false)) {
            // show ads
            if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_native2_enable", 1) == 1) {
                AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_native2", ""));
                builder.forUnifiedNativeAd(new AlbumNativeAdListener(this));
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();
                builder.withNativeAdOptions(adOptions);
                AdLoader adLoader = builder.withAdListener(new AlbumAdListener(this)).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts as back; the event still
        // goes on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Gives each cell left and right offsets by column so that every gap between neighbours adds
     * up to spacing; with includeEdge the outer edges also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;
        public GridSpacingItemDecoration(final int spanCount, final int spacing, final boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }
        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            final int column = position % this.spanCount;
            if (this.includeEdge) {
                // With spanCount 3 and spacing 6, columns 0, 1, 2 get left 6, 4, 2 and right 2, 4,
                // 6, so each inner gap is 2+4=6. Integer division can make gaps uneven when
                // spacing does not divide by spanCount.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                // Only the first row gets top space; every row gets bottom space, so rows end up
                // spacing apart.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
            } else {
                // With spanCount 3 and spacing 6, lefts are 0, 2, 4 and rights 4, 2, 0, giving
                // inner gaps of 6 and no outer edge.
                outRect.left = column * this.spacing / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }
        }
    }
}
