/*
 * Exercises the main screen Master and SettingActivity through Robolectric. Master shows three
 * panels (scan, gallery, settings) switched by bottom tabs, and the settings rows start outside
 * intents that the tests read back with next. Picking a language stores its index in AppPrefs,
 * changes the resource locale and restarts: Master relaunches itself, while SettingActivity opens
 * the splash. The gallery panel runs scanTask over the recovery folder on each opening, so tests
 * wait for it before reading the cards. Back on a non-pro install first tries an exit ad and then
 * finishes.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import app.util.AppPrefs;
import app.util.AppUtils;
import app.util.RecoveryDirectory;

import com.renletro.WebViewPrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.DateFormat;

/** Master and SettingActivity: language, bottom tabs, gallery, settings rows and back. */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    static Master master() {
        return Robolectric.buildActivity(Master.class).setup().get();
    }

    /**
     * Takes the intent off the started list, so every call returns the next one and the order of
     * clicks matters.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String language(Activity activity) {
        return activity.getResources().getConfiguration().locale.getLanguage();
    }

    /** Language: asked once on the first launch and again from the settings tab; a pick stores and restarts. */
    @Test
    public void masterAsksLanguageOnFirstLaunchAndFromSettings() {
        Master first = master();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(asked.isShowing());
        // Item 1 stores index 1, switches the locale to "fa", restarts Master and finishes this
        // one.
        shadowOf(asked).clickOnItem(1);
        assertEquals(1, AppPrefs.getInstance(first).getLanguageIndex());
        assertEquals("fa", language(first));
        assertEquals(Master.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        Master later = master();
        // The latest dialog is still the first one, so a launch with a stored language asks
        // nothing.
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        later.findViewById(R.id.bottombar_setting).performClick();
        later.findViewById(R.id.stLanguage).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(asked, again);
        // The settings dialog opens with the stored index, 1, already checked.
        assertEquals(1, again.getListView().getCheckedItemPosition());
        shadowOf(again).clickOnItem(2);
        assertEquals(2, AppPrefs.getInstance(later).getLanguageIndex());
        assertEquals("ar", language(later));
        assertEquals(Master.class.getName(), next(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    /** SettingActivity shows the folder and the language; a pick stores it and opens the splash. */
    @Test
    public void settingActivityShowsFolderAndLanguage() {
        // The index is stored before the activity is built, so the row shows names[1] as soon as
        // it appears.
        AppPrefs.getInstance(App.getInstance()).setLanguageIndex(1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String[] names = setting.getResources().getStringArray(R.array.arrLanguage);
        assertEquals(RecoveryDirectory.recoveryPath, ((TextView) setting.findViewById(R.id.tvDir)).getText().toString());
        assertEquals(names[1], ((TextView) setting.findViewById(R.id.tvLanguage)).getText().toString());

        setting.findViewById(R.id.rlLanguage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(2, AppPrefs.getInstance(setting).getLanguageIndex());
        // The row text updates in place before the restart, and this screen hands over to
        // SplashActivity rather than to Master.
        assertEquals(names[2], setting.languageText.getText().toString());
        assertEquals(SplashActivity.class.getName(), next(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /**
     * The highlighted background resource marks the chosen tab. Each tab must be highlighted
     * exactly when it is the chosen one, and each panel visible exactly when it is the expected
     * one.
     */
    static void assertTab(Master master, int tab, View panel) {
        for (int id : new int[]{R.id.bottombar_scan, R.id.bottombar_gallery, R.id.bottombar_setting}) {
            int drawn = shadowOf(master.findViewById(id).getBackground()).getCreatedFromResId();
            assertEquals(id == tab, drawn == R.drawable.bottombar_back_clicked);
        }
        for (View each : new View[]{master.scanLayout, master.galleryLayout, master.settingLayout}) {
            assertEquals(each == panel, each.getVisibility() == View.VISIBLE);
        }
    }

    /** Each bottom tab shows its panel alone and is the one highlighted. */
    @Test
    public void bottomTabsSwitchPanels() {
        Master master = master();
        assertTab(master, R.id.bottombar_scan, master.scanLayout);
        master.findViewById(R.id.bottombar_setting).performClick();
        assertTab(master, R.id.bottombar_setting, master.settingLayout);
        // mainScroll is hidden only on the gallery tab and is shown again for scan and settings.
        assertEquals(View.VISIBLE, master.mainScroll.getVisibility());
        master.findViewById(R.id.bottombar_gallery).performClick();
        assertTab(master, R.id.bottombar_gallery, master.galleryLayout);
        assertEquals(View.GONE, master.mainScroll.getVisibility());
        master.findViewById(R.id.bottombar_scan).performClick();
        assertTab(master, R.id.bottombar_scan, master.scanLayout);
        assertEquals(View.VISIBLE, master.mainScroll.getVisibility());
    }

    static void openGallery(Master master) {
        master.findViewById(R.id.bottombar_gallery).performClick();
        // Every click on the gallery tab starts a new scanTask, so the test waits for it to finish
        // before reading the cards.
        TestSupport.waitFor(() -> master.scanTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Gallery tab: an empty folder shows the status; then images over 10000 bytes, newest first, open in a viewer. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void galleryListsRecoveredFilesNewestFirst() throws Exception {
        File folder = new File(RecoveryDirectory.recoveryPath);
        // The folder exists but is empty, so the status text shows with no cards.
        folder.mkdirs();
        Master master = master();
        openGallery(master);
        assertEquals(View.VISIBLE, master.statusText.getVisibility());

        // Only the two 64-pixel images make cards. The 32-pixel image and the undecodable file are
        // left out even though they are dated between the two, so the order is recent then old.
        File old = TestSupport.image(folder, "old.png", 64, 1_600_000_000_000L);
        File recent = TestSupport.image(new File(folder, "sub"), "recent.jpg", 64, 1_700_000_000_000L);
        TestSupport.image(folder, "small.png", 32, 1_650_000_000_000L);
        TestSupport.junk(folder, "broken.png", 20000);
        openGallery(master);
        assertEquals(View.GONE, master.statusText.getVisibility());
        // getChildCount counts the cards that are laid out, which is both of them here.
        assertEquals(2, master.folderRecycler.getChildCount());
        File[] expected = {recent, old};
        for (int i = 0; i < 2; i++) {
            View card = master.folderRecycler.getChildAt(i);
            // Each card shows the file's date in the default date format and its size through
            // AppUtils.formatFileSize, in the same order as expected.
            assertEquals(DateFormat.getDateInstance().format(expected[i].lastModified()),
                    ((TextView) card.findViewById(R.id.tvDate)).getText().toString());
            assertEquals(AppUtils.formatFileSize(expected[i].length()),
                    ((TextView) card.findViewById(R.id.tvSize)).getText().toString());
        }

        master.folderRecycler.getChildAt(1).findViewById(R.id.album_card).performClick();
        Intent view = next(master);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets a content URI made of the provider authority plus the absolute path, a
        // type taken from the .png name, and a read grant on that URI.
        assertEquals(Uri.parse("content://com.renletro.pro.provider" + old.getAbsolutePath()), view.getData());
        assertEquals("image/png", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Settings rows: rate, contact, privacy policy, more apps and share. */
    @Test
    public void settingsRowsOpenTheirPages() {
        Master master = master();
        master.findViewById(R.id.bottombar_setting).performClick();

        master.findViewById(R.id.stRate).performClick();
        Intent rate = next(master);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating page is aimed at the store app's package explicitly, so this intent resolves
        // only while that app is installed.
        assertEquals("market://details?id=com.renletro.pro", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());

        master.findViewById(R.id.stContact).performClick();
        Intent contact = next(master);
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        // Contact and share both wrap the real intent in a chooser, under EXTRA_INTENT.
        Intent email = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());

        master.findViewById(R.id.stPrivacy).performClick();
        Intent privacy = next(master);
        assertEquals(WebViewPrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        WebViewPrivacyPolicyActivity policy = Robolectric.buildActivity(WebViewPrivacyPolicyActivity.class, privacy).setup().get();
        // The policy activity loads the url_privacy string into its webView.
        assertEquals(policy.getString(R.string.url_privacy), shadowOf(policy.webView).getLastLoadedUrl());

        master.findViewById(R.id.stMore).performClick();
        Intent more = next(master);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        assertEquals("com.android.vending", more.getPackage());

        master.findViewById(R.id.stShare).performClick();
        Intent chooser = next(master);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.renletro.pro"));

        // Without the store app, rate and more apps open their pages in a browser.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // Only this browser can resolve an https VIEW. With checkActivities on, starting an intent
        // that nothing resolves fails, so the intents aimed at the store package fail and the app
        // falls back to the https page.
        shadowOf(master.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(master.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(master.getApplication()).checkActivities(true);
        master.findViewById(R.id.stRate).performClick();
        // Rate falls back to the web address of the same details page.
        assertEquals("https://play.google.com/store/apps/details?id=com.renletro.pro", next(master).getDataString());
        master.findViewById(R.id.stMore).performClick();
        // More apps was already an https address, so its fallback is that same address.
        assertEquals(more.getDataString(), next(master).getDataString());
    }

    /** Back: non-pro with appbrain_enable 1 tries the exit ad, which has none, then leaves. */
    @Test
    public void backTriesExitAdThenLeaves() {
        // appbrain_enable 1 on a non-pro install makes back try the exit ad first.
        App.preferences.edit().putInt("appbrain_enable", 1).commit();
        Master master = master();
        TestSupport.waitFor(() -> true);
        assertFalse(master.isFinishing());
        master.onBackPressed();
        // With no ad to show, back still finishes Master.
        assertTrue(master.isFinishing());
    }
}
