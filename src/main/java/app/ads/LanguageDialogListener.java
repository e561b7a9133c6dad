/*
 * Handles a choice in the language list: it shows the chosen name, saves the chosen position
 * through AppPrefs and switches the settings activity's locale, then closes the dialog.
 */
package app.ads;

import android.content.DialogInterface;

import app.util.AppPrefs;
import com.renletro.pro.SettingActivity;

public class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    /**
     * Display names indexed the same as the dialog items; their order must match the switch cases
     * below.
     */
    public final String[] languages;

    public LanguageDialogListener(SettingActivity activity, String[] languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs before the switch, so an index with no case still updates the label, while
        // languages[which] throws if the array is shorter than the list.
        activity.languageText.setText(languages[which]);
        // The stored index and the locale code go together: position 3, for example, saves index 3
        // and applies "ru".
        switch (which) {
            case 0:
                AppPrefs.getInstance(activity).setLanguageIndex(0);
                activity.setLanguage("en");
                dialog.dismiss();
                break;
            case 1:
                AppPrefs.getInstance(activity).setLanguageIndex(1);
                activity.setLanguage("pt");
                dialog.dismiss();
                break;
            case 2:
                AppPrefs.getInstance(activity).setLanguageIndex(2);
                activity.setLanguage("vi");
                dialog.dismiss();
                break;
            case 3:
                AppPrefs.getInstance(activity).setLanguageIndex(3);
                activity.setLanguage("ru");
                dialog.dismiss();
                break;
            case 4:
                AppPrefs.getInstance(activity).setLanguageIndex(4);
                activity.setLanguage("fr");
                dialog.dismiss();
                break;
            case 5:
                AppPrefs.getInstance(activity).setLanguageIndex(5);
                activity.setLanguage("ar");
                dialog.dismiss();
                break;
            case 6:
                AppPrefs.getInstance(activity).setLanguageIndex(6);
                activity.setLanguage("es");
                dialog.dismiss();
                break;
            // Unmatched positions save nothing and only close the dialog.
            default:
                dialog.dismiss();
                break;
        }
    }
}
