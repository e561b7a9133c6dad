/*
 * Runs the app's home screen: on creation it starts the ad and analytics SDKs, loads one
 * interstitial, shows a language dialog on first launch, and wires the scan buttons, the three
 * bottom-bar tabs and the settings rows. Ad behavior is driven by integer and boolean flags in
 * App.preferences, and the "isPro" flag switches ads off and routes the pro scan to MainActivity
 * instead of BuyActivity. onResume builds an AdController and stores it in appBrainManager, which
 * onBackPressed later asks to show before leaving. ScanTask walks the RenleTro folder on external
 * storage off the main thread, fills fileList and hands it to a two-column grid spaced by
 * GridSpacingDecoration.
 */
package com.renletro.pro;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.ads.DescendingLongComparatorAlt;
import app.ads.DeveloperStoreClickListener;
import app.ads.FeedbackEmailClickListener;
import app.ads.GalleryTabClickListener;
import app.ads.LanguageSettingClickListener;
import app.ads.MasterAdListener;
import app.ads.MasterEventListener;
import app.ads.MasterEventListenerAlt;
import app.ads.MasterNativeAdListener;
import app.ads.PrivacyPolicyClickListener;
import app.ads.RateAppClickListener;
import app.ads.ScanTabClickListener;
import app.ads.SettingsTabClickListener;
import app.ads.ShareClickListener;
import app.ads.SimpleCallbackListener;
import app.gallery.adapter.PhotoListAdapter;
import app.gallery.model.Photo;
import app.scan.permission.StoragePermissions;
import app.util.AppPrefs;
import app.util.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pushpole.sdk.PushPole;
import com.renletro.pro.two.Activities.ScannerActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import lib.ads.AdConfig;
import lib.ads.AdController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class Master extends AppCompatActivity {
    /**
     * Two-column grid of found files; it has no adapter until ScanTask.onPostExecute sets one.
     */
    public RecyclerView folderRecycler;
    public LinearLayout galleryLayout, scanLayout, settingLayout;
    public LottieAnimationView loadingView;
    public TextView statusText;
    /**
     * Set by onResume for non-pro users whose "appbrain_enable" is 1, and replaced by initAppBrain
     * after a normal scan; onBackPressed calls show on whichever controller was stored last.
     */
    public AdController appBrainManager;
    public AppBrainBanner appBrainBanner;
    public ScrollView mainScroll;
    public FrameLayout admobNativeContainer, tapsellNativeContainer;
    /**
     * Created and loaded once in onCreate, then shown from the normal scan button if it has loaded
     * by then.
     */
    public InterstitialAd interstitialAd;
    /**
     * Holds only the .mp4 files found directly in the RenleTro folder; ScanTask appends to this
     * list and fileList without clearing them, and onPostExecute checks both sizes to decide
     * whether the empty-state text shows.
     */
    public ArrayList<Photo>  mp4Files = new ArrayList<>();
    public PhotoListAdapter adapter;
    public ScanTask scanTask;
    /**
     * Every file ScanTask accepts; this is the list handed to PhotoListAdapter.
     */
    public ArrayList<Photo> fileList = new ArrayList();
    public UnifiedNativeAd nativeAd;

    /**
     * Rebuilt on each requestStoragePermissions call and holds only the permissions not yet
     * granted.
     */
    public ArrayList<String> permissionsToRequest;

    /**
     * Returns true when the caller may go on: below Android M, or when both storage permissions
     * are already granted. Otherwise it asks for the missing ones with request code 100 and
     * returns false, and the buttons that call it return without opening the next screen. For
     * example, with read granted but write denied, only WRITE_EXTERNAL_STORAGE is requested.
     */
    public static boolean requestStoragePermissions(Master activity) {
        activity.permissionsToRequest = new ArrayList<>();
        boolean value = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                activity.permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!AppUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                activity.permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!activity.permissionsToRequest.isEmpty()) {
                activity.requestPermissions(activity.permissionsToRequest.toArray(new String[activity.permissionsToRequest.size()]), 100);
                value = false;
            }
        }
        return value;
    }

    /**
     * Builds a fresh AdController for the scan flow when "appbrain_fullscan" is not 0 (a missing
     * key reads as 1), preloads it and stores it in activity.appBrainManager. That replaces the
     * controller onResume made, and this one gets no setFinishOnExit call, so later back presses
     * go through it.
     */
    public static void initAppBrain(Master activity) {
        int appBrainFullscan = App.preferences.getInt("appbrain_fullscan", 1);
        if (appBrainFullscan != 0) {
            MasterEventListenerAlt listener = new MasterEventListenerAlt(activity);

            AdController appBrainManager = AdController.create();
            appBrainManager.setCallback(listener);
            appBrainManager.setConfig(AdConfig.DEFAULT);
            appBrainManager.preload(activity);
            activity.appBrainManager = appBrainManager;

            appBrainManager.preload(activity);
        }
    }

    @Override
    public void onBackPressed() {
        // Handle back press for main screen
        boolean enable = App.preferences.getInt ("appbrain_enable", 0) == 1;
        boolean pro = App.preferences.getBoolean ("isPro", false);
        // The ad gate is tried only for non-pro users with "appbrain_enable" equal to 1. A missing
        // key reads as 0 here, unlike onResume, which reads a missing key as 1. The default back
        // runs when the exit ad set up in onResume is not shown.
        if (!(enable && !pro && appBrainManager.show(this)))
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        // The initialization callback is empty, and the loads below do not wait for MobileAds to
        // finish initializing.
        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };
        MobileAds.initialize(this, initListener);

        PushPole.initialize(this, true);
        FirebaseAnalytics.getInstance(this);
        // The interstitial's unit id comes from the "admob_fullscan" string preference; a missing
        // key gives an empty id.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(App.preferences.getString("admob_fullscan", ""));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // From here on App.preferences is the private "turbo" file; the reads above run on
        // whatever preferences object App held before this line.
        App.preferences = this.getSharedPreferences ("turbo", Context.MODE_PRIVATE);
        // On first launch the language dialog opens and "firstState" is set to false right away,
        // so the dialog shows once whether the user picks a language or cancels.
        if (App.preferences.getBoolean ("firstState", true)) {
            showLanguageDialog();

            SharedPreferences.Editor editor = App.preferences.edit();
            editor.putBoolean ("firstState", false);
            editor.apply ();
        }


        scanLayout = findViewById(R.id.llScan);
        settingLayout = findViewById(R.id.llSetting);

        galleryLayout = findViewById(R.id.llGallery);
        mainScroll = findViewById(R.id.main_scroll);
        appBrainBanner = findViewById(R.id.master_appbrain);

        // Once permissions allow, the normal scan always opens ScannerActivity; non-pro users also
        // get the interstitial and a new AdController after the activity has been started.
        findViewById(R.id.master_btn_normalScan).setOnClickListener(new View.OnClickListener (){
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Needs StoragePermissions.permissions to hold at least three entries; if any
                    // of the first three is not granted, the whole array is requested with code 0
                    // and nothing opens, so the user has to tap again after granting.
                    if (Master.this.checkSelfPermission(StoragePermissions.permissions[0]) != PackageManager.PERMISSION_GRANTED || Master.this.checkSelfPermission(StoragePermissions.permissions[1]) != PackageManager.PERMISSION_GRANTED || Master.this.checkSelfPermission(StoragePermissions.permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                        Master.this.requestPermissions(StoragePermissions.permissions, 0);
                        return;
                    }
                    if (App.preferences.getBoolean("isPro", false)) {
                        Master.this.startActivity(new Intent(Master.this, ScannerActivity.class));
                    } else {
                        startActivity(new Intent(Master.this, ScannerActivity.class));
                        // Both flags default to 1, so a missing key leaves the interstitial on; if
                        // it has not finished loading, only a log line is written and no retry is
                        // made here.
                        if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_fullscan_enable", 1) == 1) {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        }

                        // Only a stored 1 (or a missing key) gets past this check; a value of 2
                        // creates no controller here even though initAppBrain alone would accept
                        // it.
                        if (App.preferences.getInt("appbrain_fullscan", 1) == 1) initAppBrain (Master.this);
                    }
                } else {
                    if (App.preferences.getBoolean("isPro", false)) {
                        Master.this.startActivity(new Intent(Master.this, ScannerActivity.class));
                    } else {
                        startActivity(new Intent(Master.this, ScannerActivity.class));
                        if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_fullscan_enable", 1) == 1) {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        }

                        if (App.preferences.getInt("appbrain_fullscan", 1) == 1) initAppBrain (Master.this);
                    }
                }
            }
        });
        // Pro users pass the storage check and open MainActivity; everyone else goes to
        // BuyActivity with no permission prompt.
        findViewById(R.id.master_btn_proScan).setOnClickListener(new View.OnClickListener (){
            @Override
            public void onClick(View v) {
                if (App.preferences.getBoolean("isPro", false)) {
                    if (!requestStoragePermissions(Master.this)) return;

                    Master.this.startActivity(new Intent(Master.this, MainActivity.class));
                } else
                    Master.this.startActivity(new Intent(Master.this, BuyActivity.class));
            }
        });

        // for test
        findViewById(R.id.master_btn_test1).setOnClickListener(new View.OnClickListener (){
            // Same routing as the pro scan button.
            @Override
            public void onClick(View v) {
                if (App.preferences.getBoolean("isPro", false)) {
                    if (!requestStoragePermissions(Master.this)) return;

                    Master.this.startActivity(new Intent(Master.this, MainActivity.class));
                } else
                    Master.this.startActivity(new Intent(Master.this, BuyActivity.class));
            }
        });
        findViewById(R.id.master_btn_test2).setOnClickListener(new View.OnClickListener (){
            // Same routing as the pro scan button.
            @Override
            public void onClick(View v) {
                if (App.preferences.getBoolean("isPro", false)) {
                    if (!requestStoragePermissions(Master.this)) return;

                    Master.this.startActivity(new Intent(Master.this, MainActivity.class));
                } else
                    Master.this.startActivity(new Intent(Master.this, BuyActivity.class));
            }
        });

        LinearLayout bottombar_gallery = findViewById(R.id.bottombar_gallery);
        LinearLayout bottombar_scan = findViewById(R.id.bottombar_scan);
        LinearLayout bottombar_setting = findViewById(R.id.bottombar_setting);
        // The scan tab starts highlighted; each tab listener receives all three tab views.
        bottombar_scan.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottombar_back_clicked));
        bottombar_setting.setOnClickListener(new SettingsTabClickListener(
                this,
                bottombar_setting,
                bottombar_gallery,
                bottombar_scan));
        bottombar_scan.setOnClickListener(new ScanTabClickListener(
                this,
                bottombar_setting,
                bottombar_gallery,
                bottombar_scan));


        loadingView = findViewById(R.id.loading);
        statusText = findViewById(R.id.tvStatus);
        folderRecycler = findViewById(R.id.gv_folder);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        folderRecycler.setLayoutManager(mLayoutManager);
        // Converts 10dp to pixels for the current screen, so the gap keeps the same physical size
        // on every density; with includeEdge set, the outer edges get the full gap too.
        folderRecycler.addItemDecoration(new GridSpacingDecoration(2, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics())), true));
        folderRecycler.setItemAnimator(new DefaultItemAnimator());
        // The grid stays empty until ScanTask.onPostExecute sets a PhotoListAdapter.
        folderRecycler.setAdapter(null);

        bottombar_gallery.setOnClickListener(new GalleryTabClickListener(
                this,
                bottombar_setting,
                bottombar_gallery,
                bottombar_scan));

        LinearLayout stLanguage = findViewById(R.id.stLanguage);
        LinearLayout stRate = findViewById(R.id.stRate);
        LinearLayout stContact = findViewById(R.id.stContact);
        LinearLayout stPrivacy = findViewById(R.id.stPrivacy);
        LinearLayout stMore = findViewById(R.id.stMore);
        LinearLayout stShare = findViewById(R.id.stShare);

        // Each settings row gets its own listener, built with this activity and the row it is
        // attached to.
        stLanguage.setOnClickListener(new LanguageSettingClickListener(this, stLanguage));
        stContact.setOnClickListener(new FeedbackEmailClickListener(this, stContact));
        stMore.setOnClickListener(new DeveloperStoreClickListener(this, stMore));
        stShare.setOnClickListener(new ShareClickListener(this, stShare));
        stPrivacy.setOnClickListener(new PrivacyPolicyClickListener(this, stPrivacy));
        stRate.setOnClickListener(new RateAppClickListener(this, stRate));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the ad loads and the AdController below are redone each time
        // the screen comes back.
        boolean pro = App.preferences.getBoolean ("isPro", false);
        if (pro) {
            // The ad containers are looked up only in the pro branch, where all three ad views are
            // hidden.
            admobNativeContainer = findViewById(R.id.main_admob_native);
            tapsellNativeContainer = findViewById(R.id.main_tapsell_native);
            appBrainBanner.setVisibility(View.GONE);
            tapsellNativeContainer.setVisibility(View.GONE);
            admobNativeContainer.setVisibility(View.GONE);
        } else {
            // Missing flags read as 1, so native ads stay on unless "admob_enable" or
            // "admob_native_enable" holds another value.
            boolean admob = App.preferences.getInt("admob_enable", 1) == 1;
            boolean admob_native = App.preferences.getInt("admob_native_enable", 1) == 1;

            if (admob && admob_native) {
                // The native ad unit id is the "admob_native" string preference; the loaded ad
                // goes to MasterNativeAdListener and load events go to MasterAdListener.
                AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_native", ""));
                builder.forUnifiedNativeAd(new MasterNativeAdListener (this));

                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.setVideoOptions(videoOptions);
                builder.withNativeAdOptions(adOptionsBuilder.build());

                builder.withAdListener(new MasterAdListener (this));
                AdLoader adLoader = builder.build();
                AdRequest request = new AdRequest.Builder().build();
                adLoader.loadAd(request);
            }

            // A missing "appbrain_enable" reads as 1 here, so the exit controller is built by
            // default.
            int ad_appbrain = App.preferences.getInt("appbrain_enable", 1);
            if (ad_appbrain == 1) {
                MasterEventListener listener = new MasterEventListener (this);
                AdController appBrainManager = AdController.create();

                appBrainManager.setCallback(listener);
                appBrainManager.setConfig(AdConfig.DEFAULT);
                // The exit handler may only be set once
                appBrainManager.setFinishOnExit(this);

                appBrainManager.preload(this);
                // Stored so that onBackPressed can ask this controller to show before leaving.
                this.appBrainManager = appBrainManager;

                appBrainManager.preload(this);
            }
            Log.e("ads", "" + App.preferences.getInt("appbrain_enable", 5));
            // The banner check uses default 5, so with no "appbrain_enable" key the controller
            // above is still built but the banner keeps its layout visibility; only a stored 1
            // shows it.
            if (App.preferences.getInt("appbrain_enable", 5) == 1){
                appBrainBanner.setVisibility(View.VISIBLE);
                appBrainBanner.setBannerListener(new SimpleCallbackListener (this));
                appBrainBanner.setAdId(AdConfig.bannerAdId);
                appBrainBanner.setSize(AppBrainBanner.BannerSize.RESPONSIVE);
            }
        }
    }

    /**
     * Scans external storage off the main thread: onPreExecute shows the loading animation,
     * doInBackground fills the outer fileList and mp4Files, and onPostExecute sets the grid's
     * adapter or shows the empty-state text.
     */
    public class ScanTask extends AsyncTask<String, Integer, ArrayList<Photo>> {

        public ScanTask() { }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<Photo> doInBackground(String... params) {
            ArrayList<String> mp4Paths = new ArrayList();
            // Lists only the top level of RenleTro; any file whose path contains ".mp4" anywhere
            // is added with size 0 to both mp4Files and fileList. listFiles returns null when the
            // folder is missing or unreadable, and the null check skips that case.
            File[] recovered = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RenleTro/").listFiles();
            if (recovered != null) {
                for (File file : recovered) {
                    if (file.getAbsolutePath().contains(".mp4")) {
                        mp4Paths.add(file.getAbsolutePath());
                        Log.i("mp4tel", file.getAbsolutePath() + " is path");
                        mp4Files.add(new Photo(file.getAbsolutePath(), file.lastModified(), 0));

                        fileList.add(new Photo(file.getAbsolutePath(), file.lastModified(), 0));
                    }
                }
            }
            // Then walks the same folder recursively to collect images.
            String root = Environment.getExternalStorageDirectory().getAbsolutePath()+"/RenleTro";
            scanDirectory(AppUtils.listFiles (root));

            // The list is sorted with DescendingLongComparatorAlt only when something was found.
            if (fileList.size() != 0) {
                Collections.sort(fileList, new DescendingLongComparatorAlt(this));
            }

            // The result stays null; onPostExecute reads the outer lists instead of its argument.
            return null;
        }

        /**
         * Recurses into each subfolder and adds files whose bounds BitmapFactory can read and
         * whose name ends in one of five extensions. inJustDecodeBounds reads only the header, so
         * no bitmap is allocated; a file that cannot be decoded leaves outWidth and outHeight at
         * -1 and is skipped. Any exception, for example from a null array, ends the loop for that
         * folder and is swallowed.
         */
        public void scanDirectory (File[] filesTree) {
            try {
                for (int i = 0; i < filesTree.length; i++) {
                    if (filesTree[i].isDirectory()) {
                        String nextRoot = filesTree[i].getPath();
                        scanDirectory(AppUtils.listFiles (nextRoot));
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filesTree[i].getPath(), options);
                        if (options.outWidth != -1 && options.outHeight != -1) {
                            if ((filesTree[i].getPath().endsWith(".jpg") ||
                                    filesTree[i].getPath().endsWith(".jpeg") ||
                                    filesTree[i].getPath().endsWith(".png") ||
                                    filesTree[i].getPath().endsWith(".gif") ||
                                    filesTree[i].getPath().endsWith(".mp4"))) {
                                File file = new File(filesTree[i].getPath());
                                // Converts file.length() to an int through a String; a file over
                                // Integer.MAX_VALUE bytes throws NumberFormatException, which the
                                // catch below takes, so the rest of that folder is skipped.
                                int length = Integer.parseInt(String.valueOf(file.length()));
                                // Files of 10000 bytes or less are left out: a 9500-byte .png is
                                // skipped, while a 12000-byte one is kept with its size.
                                if (length > 10000)
                                    fileList.add(new Photo(filesTree[i].getPath(), file.lastModified(), length));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onPostExecute(ArrayList<Photo> files) {
            super.onPostExecute(files);
            loadingView.setVisibility(View.GONE);
            try {
                // The empty-state text shows only when both lists are empty; otherwise a new
                // adapter over fileList replaces any earlier one.
                if (fileList.size() == 0 && mp4Files.size() == 0) {
                    statusText.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.GONE);
                    adapter = new PhotoListAdapter(Master.this, fileList);
                    folderRecycler.setAdapter(adapter);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    // Spreads the spacing evenly over the grid's columns
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; an item's column is its adapter position modulo this value.
         */
        public int spanCount;
        /**
         * Gap between items, in pixels.
         */
        public int spacing;
        /**
         * When true, the outer left, right and top edges get the gap as well as the spaces between
         * items.
         */
        public boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Left and right insets split each gap by column, so every column keeps the same
            // width. With spanCount 2, spacing 30 and includeEdge set, column 0 gets left 30 and
            // right 15, and column 1 gets left 15 and right 30: that gives 30 at each edge and
            // 15+15 between. Only the first row gets a top gap, and every item gets a bottom one.
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // Without edges and with the same numbers, column 0 gets left 0 and right 15 and
            // column 1 gets left 15 and right 0; every row after the first gets a top gap.
            outRect.left = (column * this.spacing) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    public static final ArrayList<String> mp4Paths = new ArrayList();

    public void showLanguageDialog() {
        AlertDialog.Builder alertLanguage = new AlertDialog.Builder(Master.this);
        alertLanguage.setTitle(R.string.language_setting);

        // The choices come from R.array.arrLanguage, with the index saved in AppPrefs preselected.
        final String[] languagesNames = getResources().getStringArray(R.array.arrLanguage);
        final int selected = AppPrefs.getInstance(Master.this).getLanguageIndex();

        DialogInterface.OnClickListener languageClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choices 0, 1 and 2 save their index and switch to English, Persian or Arabic,
                // which restarts the activity; any other index only closes the dialog.
                if (which == 0) {
                    AppPrefs.getInstance(Master.this).setLanguageIndex(0);
                    setLanguage("en");
                } else if (which == 1) {
                    AppPrefs.getInstance(Master.this).setLanguageIndex(1);
                    setLanguage("fa");
                } else if (which == 2) {
                    AppPrefs.getInstance(Master.this).setLanguageIndex(2);
                    setLanguage("ar");
                }

                dialog.dismiss();
            }
        };

        // add a list
        alertLanguage.setSingleChoiceItems(languagesNames, selected, languageClickListener);

        String cancelText = getString(android.R.string.cancel);
        // The cancel button has no action of its own; the dialog just closes and the language
        // stays as it was.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        alertLanguage.setNegativeButton(cancelText, cancelListener);

        AlertDialog dialogLang = alertLanguage.create();
        dialogLang.show();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button goes through onBackPressed, so it meets the same ad check as the
        // back key.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Changes the locale of this activity's resources, then starts a new Master and finishes this
     * one so the screen is rebuilt with the new strings. The choice is not stored here; the dialog
     * saves the index through AppPrefs before calling this.
     */
    public void setLanguage (String lang) {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        android.util.DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
        settingLayout.setVisibility(View.GONE);
        startActivity(new Intent(Master.this, Master.class));
        finish();
    }
}
