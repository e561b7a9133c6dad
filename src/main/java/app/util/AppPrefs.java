/*
 * Lazily created singleton over a private preference file that stores the chosen language index.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	public static AppPrefs instance;
	
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	
	/**
	 * This method is not synchronized. The first context passed in creates the instance, and
	 * contexts passed later are ignored.
	 */
	public static AppPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new AppPrefs(context);
		}
		
		return instance;
	}
	
	public AppPrefs(Context context) {
		prefs = context.getSharedPreferences("data_app", Context.MODE_PRIVATE);
		// One editor is created here and reused for every write.
		editor = prefs.edit();
	}
	
	public int getLanguageIndex() {
		// Returns 0 when no index has been saved yet.
		return this.prefs.getInt("languageindex", 0);
	}

	public void setLanguageIndex(int value) {
		this.editor.putInt("languageindex", value);
        // commit writes synchronously and returns only once the value is stored.
        this.editor.commit();
	}
}
