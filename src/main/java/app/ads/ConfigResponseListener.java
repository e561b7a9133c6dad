/*
 * Parses the reply as a JSON array, copies each element's ad unit IDs and enable flags into the
 * splash activity's preferences editor, and initialises Mobile Ads with the stored app ID. It
 * writes through activity.prefsEditor and reads back through activity.prefs, so both must be set
 * before a response arrives. Success or failure ends as in ConfigErrorListener, by starting Master
 * and finishing the splash.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;

import com.google.android.gms.ads.MobileAds;
import com.renletro.pro.Master;
import com.renletro.pro.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Stores the ad configuration from the server response, then opens Master
public class ConfigResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public ConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String body, as a StringRequest such as ConfigRequest delivers; any
        // other type throws ClassCastException, which is not caught.
        String s = (String) response;
        try {
            // A reply that is not a JSON array throws JSONException here, so nothing is stored.
            JSONArray array = new JSONArray(s);
            // Each element writes the same keys, so the last element's values win; an empty array
            // stores nothing and skips Mobile Ads initialisation.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // getString throws if the key is missing, which abandons this element before apply
                // is reached.
                activity.prefsEditor.putString("admob_full", jsonObject.getString("admob_full"));
                activity.prefsEditor.putString("admob_fullscan", jsonObject.getString("admob_fullscan"));
                activity.prefsEditor.putString("admob_native", jsonObject.getString("admob_native"));
                activity.prefsEditor.putString("admob_nativescan", jsonObject.getString("admob_nativescan"));
                activity.prefsEditor.putString("admob_nativet", jsonObject.getString("admob_nativet"));
                activity.prefsEditor.putString("admob_rewarded", jsonObject.getString("admob_rewarded"));
                activity.prefsEditor.putString("tapsell_full", jsonObject.getString("tapsell_full"));
                activity.prefsEditor.putString("tapsell_native", jsonObject.getString("tapsell_native"));
                activity.prefsEditor.putString("admob_native2", jsonObject.getString("admob_native2"));
                activity.prefsEditor.putString("tapsell_native2", jsonObject.getString("tapsell_native2"));
                activity.prefsEditor.putString("admob_native1", jsonObject.getString("admob_native1"));
                activity.prefsEditor.putString("tapsell_native1", jsonObject.getString("tapsell_native1"));
                activity.prefsEditor.putString("tapsell_rewarded", jsonObject.getString("tapsell_rewarded"));
                activity.prefsEditor.putString("admob_appid", jsonObject.getString("admob_appid"));
                // getInt throws if the value is missing or cannot be coerced to an int.
                activity.prefsEditor.putInt("admob_enable", jsonObject.getInt("admob_enable"));
                activity.prefsEditor.putInt("admob_full_enable", jsonObject.getInt("admob_full_enable"));
                activity.prefsEditor.putInt("admob_fullscan_enable", jsonObject.getInt("admob_fullscan_enable"));
                activity.prefsEditor.putInt("admob_native_enable", jsonObject.getInt("admob_native_enable"));
                activity.prefsEditor.putInt("admob_nativescan_enable", jsonObject.getInt("admob_nativescan_enable"));
                activity.prefsEditor.putInt("admob_nativet_enable", jsonObject.getInt("admob_nativet_enable"));
                activity.prefsEditor.putInt("admob_rewarded_enable", jsonObject.getInt("admob_rewarded_enable"));
                activity.prefsEditor.putInt("tapsell_enable", jsonObject.getInt("tapsell_enable"));
                activity.prefsEditor.putInt("tapsell_full_enable", jsonObject.getInt("tapsell_full_enable"));
                activity.prefsEditor.putInt("tapsell_native_enable", jsonObject.getInt("tapsell_native_enable"));
                activity.prefsEditor.putInt("appbrain_enable", jsonObject.getInt("appbrain_enable"));
                activity.prefsEditor.putInt("appbrain_fullscan", jsonObject.getInt("appbrain_fullscan"));
                activity.prefsEditor.putInt("appbrain_end", jsonObject.getInt("appbrain_end"));
                activity.prefsEditor.putInt("admob_native2_enable", jsonObject.getInt("admob_native2_enable"));
                activity.prefsEditor.putInt("tapsell_native2_enable", jsonObject.getInt("tapsell_native2_enable"));
                activity.prefsEditor.putInt("admob_native1_enable", jsonObject.getInt("admob_native1_enable"));
                activity.prefsEditor.putInt("tapsell_native1_enable", jsonObject.getInt("tapsell_native1_enable"));
                activity.prefsEditor.putInt("tapsell_rewarded_enable", jsonObject.getInt("tapsell_rewarded_enable"));
                activity.prefsEditor.putInt("zarin_amount", jsonObject.getInt("zarin_amount"));
                activity.prefsEditor.putInt("zarin_st", jsonObject.getInt("zarin_st"));
                // apply writes to disk asynchronously but updates the in-memory values at once,
                // and the prefs read below relies on that.
                activity.prefsEditor.apply();
                String appId = activity.prefs.getString("admob_appid", "");
                // Runs once per array element, each time with that element's app ID.
                MobileAds.initialize(activity, appId);
                // 5 is only the fallback if the key were absent.
                Log.e("ads", activity.prefs.getInt("appbrain_enable", 5) + " isss");
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the method still goes on to open Master.
            e.printStackTrace();
        }
        activity.startActivity(new Intent(activity, Master.class));
        activity.finish();
    }
}
