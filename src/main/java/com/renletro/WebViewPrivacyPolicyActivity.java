/*
 * Shows the privacy policy page inside a WebView: on creation it reads the page address from a
 * string resource, turns on JavaScript and loads it.
 */
package com.renletro;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.renletro.pro.R;

public class WebViewPrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_privacy_policy);
        webView = findViewById(R.id.webvieb_privacy_policy);

        final String url = getResources().getString(R.string.url_privacy);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
