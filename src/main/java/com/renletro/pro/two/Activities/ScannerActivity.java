/*
 * Runs a background scan, shows the PathEntry results it posts back in a grid, and hands the
 * entries selected there to a RecoverTask, with Google Mobile Ads placements around both steps.
 * onCreate starts ScanTask with a ScanHandler. That handler's messages refill foundItems, the list
 * given to the GalleryAdapter, and switch the loading views and ad containers. The restore menu
 * item and showRecoverDialog read enable flags from App.preferences and the rewCount counter kept
 * in the "turbo" preferences. From these they choose whether to show an ad dialog, show an
 * interstitial or call startRecovery directly. Unless "isPro" is true, up to three native ad slots
 * are requested, each through a listener that is given this activity.
 */
package com.renletro.pro.two.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.AdConfig;
import lib.ads.AdController;
import lib.ui.ToastUtil;
import app.scanner.listeners.DismissClickListener;
import app.scanner.listeners.InterstitialAdListener;
import app.scanner.listeners.MainNativeAdLoadedListener;
import app.scanner.listeners.RecoveryNativeAdLoadedListener;
import app.scanner.listeners.ScannerAdCallback;
import app.scanner.listeners.ScannerMainAdListener;
import app.scanner.listeners.ScannerRecoveryAdListener;
import app.scanner.listeners.ScannerRewardClickListener;
import app.scanner.listeners.ScannerTopAdListener;
import app.scanner.listeners.TopNativeAdLoadedListener;
import app.scanner.adapter.GalleryAdapter;
import app.scanner.tasks.RecoverTask;
import app.scanner.tasks.ScanTask;
import app.data.PathEntry;
import app.util.AppUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.MobileAds;
import com.renletro.pro.App;
import com.renletro.pro.R;

import java.util.ArrayList;

public class ScannerActivity extends AppCompatActivity{

	/**
	 * Static, so it holds the toolbar of the most recently created instance of this activity.
	 */
	public static Toolbar toolbar;
	public GalleryAdapter galleryAdapter;
	public GridView gallery;
	public GifView scanGif;
	public TextView itemsText, loadingText;
	/**
	 * Results of the last completed scan. It is refilled in place by ScanHandler, and it is the
	 * same list object passed to the GalleryAdapter constructor in onCreate.
	 */
	public ArrayList<PathEntry> foundItems = new ArrayList<>();
	public InterstitialAd interstitialAd;
	/**
	 * loadingDialog is created by showInterstitialAd. Both dialogs are dismissed by that method's
	 * catch block and by showAppBrainAd, and only when they are showing.
	 */
	public ProgressDialog loadingDialog, adLoadingDialog;
	public RewardedVideoAd rewardedVideoAd;
	public ScanTask scanTask;
	public ScanHandler handler;
	public FrameLayout adNativeContainer2, adNativeContainer, adNativeTContainer, tapsellNativeContainer;
	public UnifiedNativeAd nativeAdSecond, nativeAdFirst, nativeAdThird;
	/**
	 * Holds the AdController built by showAppBrainAd, so the controller stays referenced after
	 * that method returns.
	 */
	public AdController appBrainManager;
	public SharedPreferences prefs;
	/**
	 * Counter mirrored to the "rewCount" key of prefs. It is loaded in onCreate, raised by 2 in
	 * showRecoverDialog, and reset to 0 and written back in onStop and onDestroy.
	 */
	public int rewCount;

	/**
	 * Puts up a non-cancelable progress dialog, then requests a fresh interstitial whose unit id
	 * comes from "admob_full". What happens once it loads is left to InterstitialAdListener, which
	 * receives both the activity and the ad.
	 */
	public static void showInterstitialAd(ScannerActivity activity){
		try{
			activity.loadingDialog = new ProgressDialog(activity);
			activity.loadingDialog.setMessage(activity.getString(R.string.dialog_pleasewait));
			activity.loadingDialog.setCancelable(false);
			activity.loadingDialog.show();
			InterstitialAd ad = new InterstitialAd(activity);
			ad.setAdUnitId(App.preferences.getString("admob_full", ""));
			ad.setAdListener(new InterstitialAdListener(activity, ad));
			ad.loadAd(new AdRequest.Builder().build());
		} catch (Exception e){
			// If building or loading the ad throws, any dialog still on screen is dismissed so the
			// user is not left behind a non-cancelable spinner.
			if (activity.adLoadingDialog.isShowing())
				activity.adLoadingDialog.dismiss();
			if (activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
		}
	}

	/**
	 * The controller path is skipped when "appbrain_end" is stored as 0. A missing key defaults to
	 * 1, so it runs unless explicitly turned off.
	 */
	public static void showAppBrainAd(ScannerActivity activity){
		// Both branches dismiss any showing progress dialog first, so the wait indicator never
		// stays up while the controller works.
		if (App.preferences.getInt("appbrain_end", 1) == 0){
			if (activity.adLoadingDialog.isShowing())
				activity.adLoadingDialog.dismiss();
			if (activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
		} else{
			ScannerAdCallback callback = new ScannerAdCallback(activity);
			if (activity.adLoadingDialog.isShowing())
				activity.adLoadingDialog.dismiss();
			if (activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			// The controller gets a ScannerAdCallback bound to this activity and the END config
			// before preload is called with the activity.
			AdController manager = AdController.create();
			manager.setCallback(callback);
			manager.setConfig(AdConfig.END);
			manager.preload(activity);
			activity.appBrainManager = manager;
			manager.preload(activity);
		}
	}

	@Override
	public void onBackPressed(){
		// Back is refused only while the scan task is running. A RecoverTask started by startRecovery
		// does not block it.
		if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING)
			ToastUtil.showToast(getApplicationContext(), getString(R.string.scan_wait), 1, 4);
		else
			super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanner);
		OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener(){
			@Override
			public void onInitializationComplete(final InitializationStatus initializationStatus){
			}
		};
		// Starts Mobile Ads SDK initialization before any ad request below is built. The
		// completion callback does nothing.
		MobileAds.initialize(this, onInitializationCompleteListener);
		// Reads the persisted counter. onStop and onDestroy write 0 back, so a value above 0 here
		// comes from a write made while an earlier instance was running.
		prefs = getSharedPreferences("turbo", MODE_PRIVATE);
		rewCount = prefs.getInt("rewCount", 0);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Handler() binds to the looper of the thread that creates it, here the main thread.
		// Messages posted by the background tasks are therefore handled on the UI thread, where
		// views may be touched.
		handler = new ScanHandler();
		gallery = findViewById(R.id.gvGallery);
		// The adapter must exist before the scan starts, because ScanHandler refills foundItems
		// and notifies this adapter.
		galleryAdapter = new GalleryAdapter(this, foundItems);
		gallery.setAdapter(galleryAdapter);
		itemsText = findViewById(R.id.tvItems);
		loadingText = findViewById(R.id.tvLoading);
		scanGif = findViewById(R.id.scan_gif_scanner);

		// Native ads are requested only for non-pro users. Each slot also needs both the master
		// "admob_enable" flag and its own flag to equal 1, and a missing key counts as 1.
		if (!App.preferences.getBoolean("isPro", false)){
			if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_nativet_enable", 1) == 1){
				AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_nativet", ""));
				builder.forUnifiedNativeAd(new TopNativeAdLoadedListener(this));
				VideoOptions videoOptions = new VideoOptions.Builder().build();
				NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
				adOptionsBuilder.setVideoOptions(videoOptions);
				builder.withNativeAdOptions(adOptionsBuilder.build());
				builder.withAdListener(new ScannerTopAdListener(this));
				AdLoader adLoader = builder.build();
				adLoader.loadAd(new AdRequest.Builder().build());
			}

			if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_nativescan_enable", 1) == 1){
				AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_nativescan", ""));
				builder.forUnifiedNativeAd(new MainNativeAdLoadedListener(this));
				VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
				// Video in the scan-screen native ad starts with sound. The recovery slot below
				// starts muted, and the top slot keeps the SDK default.
				videoOptionsBuilder.setStartMuted(false);
				VideoOptions videoOptions = videoOptionsBuilder.build();
				NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
				adOptionsBuilder.setVideoOptions(videoOptions);
				builder.withNativeAdOptions(adOptionsBuilder.build());
				builder.withAdListener(new ScannerMainAdListener(this));
				AdLoader adLoader = builder.build();
				adLoader.loadAd(new AdRequest.Builder().build());
			}

			if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_native2_enable", 1) == 1){
				AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_native2", ""));
				builder.forUnifiedNativeAd(new RecoveryNativeAdLoadedListener(this));
				VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
				videoOptionsBuilder.setStartMuted(true);
				VideoOptions videoOptions = videoOptionsBuilder.build();
				NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
				adOptionsBuilder.setVideoOptions(videoOptions);
				builder.withNativeAdOptions(adOptionsBuilder.build());
				builder.withAdListener(new ScannerRecoveryAdListener(this));
				AdLoader adLoader = builder.build();
				adLoader.loadAd(new AdRequest.Builder().build());
			}
		}

		adNativeContainer = findViewById(R.id.scanner_admob_native);
		adNativeContainer2 = findViewById(R.id.scanner_admob_native2);
		adNativeTContainer = findViewById(R.id.scanner_admob_nativet);
		tapsellNativeContainer = findViewById(R.id.scanner_tapsell_native);

		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

		// Started after handler, gallery and adapter are set up, because the task reports through
		// handler into them. The "all" argument is passed through to ScanTask.
		scanTask = new ScanTask(this, handler);
		scanTask.execute("all");

		// Preloads an interstitial so the restore menu can show it immediately if it has loaded by
		// then.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(App.preferences.getString("admob_full", ""));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onResume(){
		// Forwards the activity lifecycle to the rewarded video ad, as its API requires.
		rewardedVideoAd.resume(this);
		super.onResume();
	}

	@Override
	public void onPause(){
		rewardedVideoAd.pause(this);
		super.onPause();
	}

	@Override
	public void onStop(){
		// Destroys the rewarded ad and resets the stored counter on every stop. Leaving the
		// screen, even without finishing, therefore sets "rewCount" back to 0.
		rewardedVideoAd.destroy(this);
		rewCount = 0;
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("rewCount", rewCount);
		editor.apply();
		editor.commit();
		super.onStop();
	}

	@Override
	public void onDestroy(){
		rewardedVideoAd.destroy(this);
		rewCount = 0;
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("rewCount", rewCount);
		editor.apply();
		editor.commit();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.restore_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();

		// Three outcomes for non-pro users. If rewarded ads are enabled, a dialog is shown and the
		// method returns, so any recovery is left to ScannerRewardClickListener. If only
		// full-screen ads are enabled, an interstitial is shown and recovery follows. Otherwise,
		// as for pro users, recovery starts at once.
		if (id == R.id.action_restore){
			if (!App.preferences.getBoolean("isPro", false)){
				if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_rewarded_enable", 1) == 1){
					final Dialog dialog = new Dialog(ScannerActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(false);
					dialog.setContentView(R.layout.dialog_recover_ad);
					Button btn = dialog.findViewById(R.id.dialog_show);
					Button cancel = dialog.findViewById(R.id.dialog_cancel);
					TextView textView = dialog.findViewById(R.id.dialog_text);
					textView.setText(getString(R.string.dialog_ad_normal));
					// The show button gets a ScannerRewardClickListener and cancel gets a
					// DismissClickListener, each given this activity and the dialog.
					btn.setOnClickListener(new ScannerRewardClickListener(this, dialog));
					cancel.setOnClickListener(new DismissClickListener(this, dialog));
					dialog.show();
					return true;
				} else if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_full_enable", 1) == 1){
					if (interstitialAd.isLoaded())
						interstitialAd.show();
					// A new request is made right after showing, so the next restore tap has an
					// interstitial ready again.
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
			// Runs whenever the return above was not taken, using whatever entries the adapter
			// reports as selected at this moment.
			startRecovery(galleryAdapter.getSelectedItems());
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Binds every asset view by its fixed id in the ad layout, fills the ones the ad provides, and
	 * hides each optional asset whose getter returns null. The headline is set without a null
	 * check.
	 */
	public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
		adView.setMediaView(adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		// Optional assets are hidden with GONE rather than left empty, so the layout closes the
		// gap. For example, an ad with no price and no store shows neither row.
		if (nativeAd.getBody() == null)
			adView.getBodyView().setVisibility(View.GONE);
		else{
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null)
			adView.getCallToActionView().setVisibility(View.GONE);
		else{
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}


		if (nativeAd.getIcon() == null)
			adView.getIconView().setVisibility(View.GONE);
		else{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
		}

		if (nativeAd.getPrice() == null)
			adView.getPriceView().setVisibility(View.GONE);
		else{
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null)
			adView.getStoreView().setVisibility(View.GONE);
		else{
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null)
			adView.getStarRatingView().setVisibility(View.GONE);
		else{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
		}

		if (nativeAd.getAdvertiser() == null)
			adView.getAdvertiserView().setVisibility(View.GONE);
		else{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
		}
		// Called after all asset views are registered and filled. This hands the ad to the view,
		// which lets the SDK place media content and track clicks on the registered views.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Same body as populateNativeAdView. Any difference in the result comes only from the adView
	 * layout passed in.
	 */
	public void populateNativeAdView2(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
		adView.setMediaView(adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		if (nativeAd.getBody() == null)
			adView.getBodyView().setVisibility(View.GONE);
		else{
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null)
			adView.getCallToActionView().setVisibility(View.GONE);
		else{
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}


		if (nativeAd.getIcon() == null)
			adView.getIconView().setVisibility(View.GONE);
		else{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
		}

		if (nativeAd.getPrice() == null)
			adView.getPriceView().setVisibility(View.GONE);
		else{
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null)
			adView.getStoreView().setVisibility(View.GONE);
		else{
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null)
			adView.getStarRatingView().setVisibility(View.GONE);
		else{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
		}

		if (nativeAd.getAdvertiser() == null)
			adView.getAdvertiserView().setVisibility(View.GONE);
		else{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
		}
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Same body as populateNativeAdView, applied to whichever adView the caller supplies.
	 */
	public void populateNativeAdView3(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView){
		adView.setMediaView(adView.findViewById(R.id.ad_media));
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		if (nativeAd.getBody() == null)
			adView.getBodyView().setVisibility(View.GONE);
		else{
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null)
			adView.getCallToActionView().setVisibility(View.GONE);
		else{
			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}


		if (nativeAd.getIcon() == null)
			adView.getIconView().setVisibility(View.GONE);
		else{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
		}

		if (nativeAd.getPrice() == null)
			adView.getPriceView().setVisibility(View.GONE);
		else{
			((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null)
			adView.getStoreView().setVisibility(View.GONE);
		else{
			((TextView) adView.getStoreView()).setText(nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null)
			adView.getStarRatingView().setVisibility(View.GONE);
		else{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
		}

		if (nativeAd.getAdvertiser() == null)
			adView.getAdvertiserView().setVisibility(View.GONE);
		else{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
		}
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Runs RecoverTask on the given entries and reports through the same handler as the scan.
	 */
	public void startRecovery(ArrayList<PathEntry> entries){
		// A new task is built on each call because an AsyncTask instance can be executed only
		// once. It shares handler with the scan, so its messages go through the same switch.
		RecoverTask recoverTask = new RecoverTask(this, entries, handler);
		recoverTask.execute();
	}

	/**
	 * Dispatches on msg.what. 1000 delivers a result list, 2000 clears selections, and 3000 shows
	 * a progress text. Any other code is ignored.
	 */
	public class ScanHandler extends Handler{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what){
				// For 1000, msg.obj must be an ArrayList of PathEntry. The cast is unchecked, so
				// any other type fails at the cast or later when the elements are read.
				case 1000:
					Animation fadeOut = new AlphaAnimation(1.00f, 0.00f);
					fadeOut.setDuration(500);
					fadeOut.setFillAfter(true);
					fadeOut.setAnimationListener(new FadeOutListener());
					// The list is cleared and refilled rather than replaced, so foundItems stays
					// the same object that was handed to the adapter.
					foundItems.clear();
					foundItems.addAll((ArrayList<PathEntry>) msg.obj);
					scanGif.setVisibility(View.GONE);
					galleryAdapter.notifyDataSetChanged();
					itemsText.setVisibility(View.GONE);
					loadingText.setVisibility(View.GONE);
					// Once results are in, the first native container and the other container are
					// hidden, and the second and top native containers are shown in their place.
					adNativeContainer.setVisibility(View.GONE);
					tapsellNativeContainer.setVisibility(View.GONE);
					adNativeContainer2.setVisibility(View.VISIBLE);
					adNativeTContainer.setVisibility(View.VISIBLE);
					break;
				case 2000:
					// clear the selection of every item
					GalleryAdapter adapter = galleryAdapter;
					// A null items list is skipped, and the adapter is still notified below.
					if (adapter.items != null){
						for (int i = 0; i < adapter.items.size(); i++){
							if (adapter.items.get(i).selected)
								adapter.items.get(i).selected = false;
						}
					}
					// Notifying the adapter makes the grid redraw its items without their
					// selection state.
					galleryAdapter.notifyDataSetChanged();
					break;
				// For 3000, msg.obj must be non-null because toString is called on it. Its text
				// goes into itemsText, and both text views are made visible again.
				case 3000:
					itemsText.setVisibility(View.VISIBLE);
					loadingText.setVisibility(View.VISIBLE);
					itemsText.setText(msg.obj.toString());
					break;
			}
		}

		public class FadeOutListener implements Animation.AnimationListener{

			@Override
			public void onAnimationStart(Animation animation){
			}

			@Override
			public void onAnimationEnd(Animation animation){
				scanGif.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation){ }
		}
	}

	/**
	 * Non-cancelable dialog, so only its two buttons close it. The show button first requires a
	 * network connection and then picks a path from the ad flags and the stored counter.
	 */
	public void showRecoverDialog(){
		final Dialog dialog = new Dialog(ScannerActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_recover_ad2);
		Button btn = dialog.findViewById(R.id.dialog_show);
		Button cancel = dialog.findViewById(R.id.dialog_cancel);
		TextView textView = dialog.findViewById(R.id.dialog_text);
		textView.setText(getString(R.string.recoverytitle));
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v){
				// Without a network connection the dialog stays open and only a short toast is
				// shown.
				if (AppUtils.isNetworkAvailable(ScannerActivity.this)){
					if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_rewarded_enable", 1) == 1){
						// The check reads the stored value, while the increment below uses the
						// field. Both hold the same number after onCreate and after each write
						// here. For example, with 1 stored, the interstitial is requested, the
						// field becomes 3, and 3 is saved.
						if (prefs.getInt("rewCount", 0) >= 1){
							showInterstitialAd(ScannerActivity.this);
							// This branch changes the counter only when the stored value is
							// already at least 1. When it is 0, the else branch below shows the
							// interstitial and leaves the counter unchanged.
							rewCount += 2;
							final SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("rewCount", rewCount);
							editor.apply();
							editor.commit();
							dialog.dismiss();
						} else{
							dialog.dismiss();
							showInterstitialAd(ScannerActivity.this);
						}
					} else if (App.preferences.getInt("tapsell_enable", 1) == 1 && App.preferences.getInt("tapsell_rewarded_enable", 1) == 1){
						dialog.dismiss();
					} else{
						// With every rewarded option off, recovery starts directly on the
						// adapter's current selection.
						dialog.dismiss();
						startRecovery(galleryAdapter.getSelectedItems());
					}
				} else{
					// The message text comes from R.string.newtwork_check.
					Toast.makeText(ScannerActivity.this, getResources().getString(R.string.newtwork_check), Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v){
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void attachBaseContext(Context newBase){
		// Wraps the base context with ViewPump, so layouts inflated by this activity pass through
		// ViewPump's inflation interceptors.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
}
