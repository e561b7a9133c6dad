/*
 * Settings screen that shows the recovery directory and the name of the current language. All five
 * rows send their clicks to onClick, which acts only on the language row by opening a
 * single-choice dialog. The choice is handled by LanguageDialogListener, which receives the
 * language values. setLanguage switches the resources locale and restarts the app at
 * SplashActivity.
 */
package com.renletro.pro;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.LanguageDialogListener;
import app.ads.NoOpDialogListener;
import app.util.AppPrefs;
import app.util.RecoveryDirectory;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

	public RelativeLayout moreAppLayout, rateLayout, shareLayout, policyLayout, languageLayout;
	public TextView languageText, directoryText;
	public Toolbar toolbar;

	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.rlLanguage) {
			// languageValues and languageNames read the same array. The listener gets the values and
			// the dialog shows the names.
			final String[] languageValues = getResources().getStringArray(R.array.arrLanguage);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.language_setting);
			String[] languageNames = getResources().getStringArray(R.array.arrLanguage);
			// The stored index both checks the matching dialog item and, in onCreate, picks the
			// displayed name, so it must lie within arrLanguage.
			int checkedItem = AppPrefs.getInstance(this).getLanguageIndex();
			LanguageDialogListener languageDialogListener = new LanguageDialogListener(this, languageValues);
			// Single-choice list of languages with the current one checked
			builder.setSingleChoiceItems(languageNames, checkedItem, languageDialogListener);
			String cancelText = getString(android.R.string.cancel);
			// Cancel only closes the dialog, and selection handling stays with the single-choice
			// listener.
			NoOpDialogListener noOpDialogListener = new NoOpDialogListener(this);
			builder.setNegativeButton(cancelText, noOpDialogListener);
			builder.create().show();
		}
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getString(R.string.setting));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		directoryText = findViewById(R.id.tvDir);
		languageText = findViewById(R.id.tvLanguage);
		moreAppLayout = findViewById(R.id.rlMoreApp);
		rateLayout = findViewById(R.id.rlRate);
		shareLayout = findViewById(R.id.rlShare);
		policyLayout = findViewById(R.id.rlPolicy);
		languageLayout = findViewById(R.id.rlLanguage);

		directoryText.setText(RecoveryDirectory.recoveryPath);
		// Uses the same index-to-name lookup as the dialog, e.g. index 1 shows the second entry of
		// arrLanguage.
		languageText.setText(getResources().getStringArray(R.array.arrLanguage)[AppPrefs.getInstance(this).getLanguageIndex()]);
		moreAppLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		policyLayout.setOnClickListener(this);
		languageLayout.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The locale is updated on this activity's resources, then SplashActivity is started and this
	 * activity finished. SplashActivity sets the locale again from the stored language index, so
	 * the restarted screens follow that index.
	 */
	public void setLanguage(String lang) {
		Locale locale = new Locale(lang);
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration conf = resources.getConfiguration();
		conf.locale = locale;
		resources.updateConfiguration(conf, dm);
		Intent refresh = new Intent(this, SplashActivity.class);
		startActivity(refresh);
		finish();
	}
}
