/*
 * Entry screen that applies the saved UI language before inflating its layout, then picks a path.
 * Pro users and offline devices wait 3 seconds and then open Master. Otherwise a Volley request
 * fetches the ad configuration, and its listeners, which are given this activity, continue from
 * there. handler and launchRunnable are set only on the delayed path, and onDestroy cancels the
 * pending launch.
 */
package com.renletro.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ads.ConfigErrorListener;
import app.ads.ConfigRequest;
import app.ads.ConfigResponseListener;
import app.util.AppPrefs;
import app.util.AppUtils;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

	public Handler handler;
	public Runnable launchRunnable;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int languageIndex = AppPrefs.getInstance(this).getLanguageIndex();
		String selectedLanguage;
		// Indexes 0, 1 and 2 map to en, fa and ar, and any other index falls back to en.
		if (languageIndex == 0) {
			selectedLanguage = "en";
		} else if (languageIndex == 1) {
			selectedLanguage = "fa";
		} else if (languageIndex == 2) {
			selectedLanguage = "ar";
		} else {
			selectedLanguage = "en";
		}
		AppPrefs appPrefs = AppPrefs.getInstance(this);
		boolean isFirstRun = appPrefs.prefs.getBoolean("first_run_app", true);
		if (isFirstRun) {
			// commit writes synchronously, so the flag is saved before the first-run check below.
			appPrefs.editor.putBoolean("first_run_app", false);
			appPrefs.editor.commit();
		}
		// On first launch, take the language from the device locale
		if (isFirstRun) {
			// A device language not in the list, such as de, still sets this launch's locale, but
			// no index is saved for it.
			selectedLanguage = Locale.getDefault().getLanguage();
			if (selectedLanguage.equalsIgnoreCase("en")) {
				AppPrefs.getInstance(this).setLanguageIndex(0);
			}
			if (selectedLanguage.equalsIgnoreCase("fa")) {
				AppPrefs.getInstance(this).setLanguageIndex(1);
			}
			if (selectedLanguage.equalsIgnoreCase("ar")) {
				AppPrefs.getInstance(this).setLanguageIndex(2);
			}
		}
		Locale locale = new Locale(selectedLanguage);
		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		// This must run before setContentView so the layout inflates with the chosen locale.
		resources.updateConfiguration(configuration, displayMetrics);
		setContentView(R.layout.activity_splash);
		prefs = getSharedPreferences("turbo",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		if (prefs.getBoolean("isPro", false)) {
			handler = new Handler();
			launchRunnable = new Runnable() {
				public void run() {
					startActivity(new Intent(SplashActivity.this, Master.class));
					finish();
				}
			};
		} else {
			if (!AppUtils.isNetworkAvailable(this)){
				handler = new Handler();
				launchRunnable = new Runnable() {
					public void run() {
						startActivity(new Intent(SplashActivity.this, Master.class));
						finish();
					}
				};
			 }else {
				 // Load the remote ad configuration
				 ConfigResponseListener listener = new ConfigResponseListener(this);
				 ConfigErrorListener errorListener = new ConfigErrorListener(this);
				 Request request = new ConfigRequest(this, Request.Method.GET,
						 "https://ads-config.example/adsdata/playapp.php", listener, errorListener);
				 // A 4000 ms timeout with one retry and a backoff of 1.0 means the retry waits up
				 // to 4000 + 4000 × 1.0 = 8000 ms.
				 request.setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));
				 App app = App.getInstance();
				 request.setTag("");
				 app.getQueue().add(request);
				 // Returning here skips postDelayed, whose handler is null on this path.
				 return;
			 }
		}
		// The delay is 3000 ms before Master opens.
		handler.postDelayed(launchRunnable, 3000);
	}



	@Override
    public void onDestroy() {
        // Both fields are null when the config request path was taken.
        if(handler!=null && launchRunnable!=null){
            handler.removeCallbacks(launchRunnable);
        }
        super.onDestroy();
    }

}
