/*
 * Runs the pro scan, album and restore screens end to end under Robolectric. Each test starts from
 * TestSupport.reset and builds its own files under the emulated external storage, and recovery
 * points at the folder that restores write into. Tests either drive the real launch chain,
 * following each started intent with next, or fill MainActivity.albums directly and open a screen
 * with the folder and photos helpers. They then tap cards and buttons and check files, toasts,
 * dialogs and views.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.gallery.model.Folder;
import app.gallery.model.Photo;
import app.util.RecoveryDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The pro scan, its albums, photos and restore, the result and no-file screens, and their back rules. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRestoreTest {

    /**
     * Both are set before each test, from Environment and RecoveryDirectory.
     */
    File root, recovery;

    @Before
    public void setUp() {
        TestSupport.reset();
        recovery = new File(RecoveryDirectory.recoveryPath);
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Consumes the next recorded start once TestSupport.waitFor sees one, so successive calls step
     * through the starts in order; it fails if the started class differs from expected.
     */
    static Intent next(Activity activity, Class<?> expected) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Each Photo takes its file's path, time and length; for a file that was never created, File
     * returns 0 for both, which the album tests accept.
     */
    static Folder folder(String name, List<File> files) {
        Folder folder = new Folder();
        folder.name = name;
        folder.photos = new ArrayList<>();
        for (File f : files) folder.photos.add(new Photo(f.getPath(), f.lastModified(), f.length()));
        return folder;
    }

    /**
     * NATIVE graphics mode makes the images written by TestSupport decode with real pixel data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void proScanGroupsLargeImagesIntoAlbums() throws Exception {
        File camera = new File(root, "DCIM/Camera");
        File old = TestSupport.image(camera, "old.jpg", 128, 1000);
        File last = TestSupport.image(camera, "new.png", 128, 5000);
        TestSupport.image(camera, "mid.png", 64, 3000);
        TestSupport.junk(camera, "fake.jpg", 50000);
        TestSupport.image(recovery, "restored.png", 128, 2000);
        // Of the files above, the test expects only old.jpg and new.png in the picture album, with
        // new.png first, and clip.mp4 alone in the video album; mid.png, fake.jpg and the image in
        // the recovery folder must not appear.
        File clip = TestSupport.junk(new File(root, "Telegram/Telegram Video"), "clip.mp4", 1000);

        Master master = Robolectric.buildActivity(Master.class).setup().get();
        View proScan = master.findViewById(R.id.master_btn_proScan);
        proScan.performClick();
        // Before pro is set, the button only opens BuyActivity; once pro is set, the next click
        // leads to a permission request with code 100.
        next(master, BuyActivity.class);
        TestSupport.setPro();
        proScan.performClick();
        assertEquals(100, shadowOf(master).getLastRequestedPermission().requestCode);
        // Cleared so that the next call can match only the start made after storage is granted.
        shadowOf(master).clearNextStartedActivities();
        TestSupport.grantStorage();
        proScan.performClick();
        Intent scan = next(master, MainActivity.class);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, scan).setup().get();
        next(main, AlbumActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(2, MainActivity.albums.size());
        for (Folder album : MainActivity.albums) {
            List<String> paths = new ArrayList<>();
            for (Photo p : album.photos) paths.add(p.path);
            // The video album is recognised by its localized title, and any other album must be
            // the picture one.
            if (album.name.equals(main.getString(R.string.title_item_vid)))
                assertEquals(List.of(clip.getPath()), paths);
            else {
                assertEquals(main.getString(R.string.title_item_pic), album.name);
                assertEquals(List.of(last.getPath(), old.getPath()), paths);
            }
        }
    }

    @Test
    public void proScanFindingNothingOpensNoFile() {
        TestSupport.setPro();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the storage permissions the scan waits for the user's answer.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        // PENDING shows that the task was created but not executed before the grant.
        assertEquals(AsyncTask.Status.PENDING, main.scanTask.getStatus());
        shadowOf(main).clearNextStartedActivities();
        TestSupport.grantStorage();
        // The permission result is delivered directly, with both permissions granted, so the scan
        // runs over an empty storage.
        main.onRequestPermissionsResult(100, shadowOf(main).getLastRequestedPermission().requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        NoFileActiviy none = Robolectric.buildActivity(NoFileActiviy.class, next(main, NoFileActiviy.class)).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The no-file message is looked up by its text across the whole window.
        none.getWindow().getDecorView().findViewsWithText(found, none.getString(R.string.no_file), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
        // The toolbar home item finishes the no-file screen.
        none.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(none.isFinishing());
    }

    @Test
    public void backIsRefusedWhileTheProScanRuns() {
        TestSupport.setPro();
        TestSupport.grantStorage();
        // An executor that drops its work leaves the scan task counted as running forever, so the
        // back press arrives in the middle of a scan.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.scan_wait), ShadowToast.getTextOfLatestToast());
        // The toast is the only response, and the activity stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void albumCardsShowCountKindAndPreviewsAndOpenPhotos() {
        List<File> many = new ArrayList<>();
        // 31 photos, one more than the 30 preview cells the strip is expected to hold.
        for (int i = 0; i < 31; i++) many.add(new File(root, "p" + i + ".jpg"));
        MainActivity.albums.add(folder("Video", List.of(new File(root, "v.mp4"))));
        MainActivity.albums.add(folder("Photos", many));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewGroup cards = album.recyclerView;
        assertEquals(2, cards.getChildCount());
        int[] colours = {R.color.back_folder_video, R.color.back_folder_photo};
        // Each title is the photo count followed by the album name.
        String[] titles = {"1 Video", "31 Photos"};
        for (int i = 0; i < 2; i++) {
            View card = cards.getChildAt(i);
            assertEquals(titles[i], ((TextView) card.findViewById(R.id.tv_folder2)).getText().toString());
            assertEquals(album.getColor(colours[i]),
                    ((ColorDrawable) card.findViewById(R.id.imageLayout).getBackground()).getColor());
        }
        RecyclerView strip = cards.getChildAt(1).findViewById(R.id.recycler_view_list);
        assertEquals(30, strip.getChildCount());

        // Tapping a card opens PhotosActivity with the card's position in "value", and so does
        // tapping a preview inside a card's strip.
        cards.getChildAt(1).performClick();
        assertEquals(1, next(album, PhotosActivity.class).getIntExtra("value", -1));
        ((RecyclerView) cards.getChildAt(0).findViewById(R.id.recycler_view_list)).getChildAt(0)
                .findViewById(R.id.ivImage).performClick();
        assertEquals(0, next(album, PhotosActivity.class).getIntExtra("value", -1));
    }

    /** PhotosActivity on the album at position 1, as AlbumActivity opens it. */
    PhotosActivity photos(List<File> files) {
        MainActivity.albums.add(folder("Video", List.of(new File(root, "v.mp4"))));
        MainActivity.albums.add(folder("Photos", files));
        // Position 1 is the photo album, because index 0 is always the video album added above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class).putExtra("value", 1);
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        assertEquals(files.size(), activity.photoGrid.getChildCount());
        return activity;
    }

    /** Taps the photo's card and says whether its check mark shows. */
    static boolean tap(PhotosActivity activity, int i) {
        View card = activity.photoGrid.getChildAt(i);
        card.performClick();
        return card.findViewById(R.id.isChecked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void proRestoreCopiesTheCheckedPhotosAndShowsTheResult() throws Exception {
        TestSupport.setPro();
        File dir = new File(root, "DCIM");
        // The four sources, 100 to 400 bytes each, let the copies be told apart by size.
        PhotosActivity activity = photos(List.of(TestSupport.junk(dir, "shot.png", 100),
                TestSupport.junk(dir, "pic.jpeg", 200), TestSupport.junk(dir, "raw", 300),
                TestSupport.junk(dir, "skip.jpg", 400)));
        // Tapping the last photo twice leaves it unselected, so skip.jpg must not be copied.
        assertTrue(tap(activity, 3));
        assertFalse(tap(activity, 3));
        for (int i = 0; i < 3; i++) assertTrue(tap(activity, i));

        activity.restoreButton.performClick();
        // The progress dialog is captured before the result screen opens, so its final count can
        // be read afterwards.
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent result = next(activity, RestoreResultActivity.class);
        // ".jpg" is added where the name has no .jpg, .jpeg or .gif ending.
        assertEquals(Set.of("shot.png.jpg", "pic.jpeg", "raw.jpg"), Set.of(recovery.list()));
        // The size is kept: the 300-byte raw becomes a 300-byte raw.jpg.
        assertEquals(300, new File(recovery, "raw.jpg").length());
        assertEquals(String.format(activity.getString(R.string.restoring_number_format), 3),
                ((TextView) progress.findViewById(R.id.tvNumber)).getText().toString());
        // Selections are cleared once the restore ends.
        assertTrue(activity.photoAdapter.getSelectedItems().isEmpty());

        RestoreResultActivity shown = Robolectric.buildActivity(RestoreResultActivity.class, result).setup().get();
        assertEquals("3", ((TextView) shown.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(shown.getString(R.string.restore_to) + "\n/" + shown.getString(R.string.restore_folder_path),
                ((TextView) shown.findViewById(R.id.tvPath)).getText().toString());
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
        // A second screen built from the same intent checks the toolbar home button, since the
        // first one is already finishing.
        RestoreResultActivity again = Robolectric.buildActivity(RestoreResultActivity.class, result).setup().get();
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(again.isFinishing());
    }

    @Test
    public void nonProRestoreNeedsASelectionThenPassesTheFailedAds() throws Exception {
        // Pro is never set here, so the restore goes through the ad offer.
        File photo = TestSupport.junk(new File(root, "DCIM"), "one.gif", 500);
        PhotosActivity activity = photos(List.of(photo));
        activity.restoreButton.performClick();
        // With nothing selected, the restore button only shows the uncheck toast and opens no
        // dialog.
        assertEquals(activity.getString(R.string.uncheck), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(tap(activity, 0));
        activity.restoreButton.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_ad_video),
                ((TextView) offer.findViewById(R.id.dialog_text)).getText().toString());
        offer.findViewById(R.id.dialog_show).performClick();
        // The rewarded video and the interstitial both answer "no ad": the restore runs anyway.
        assertEquals(1, next(activity, RestoreResultActivity.class).getIntExtra("value", -1));
        assertFalse(offer.isShowing());
        // one.gif keeps its name, since a .gif ending gets no ".jpg" added.
        assertEquals(500, new File(recovery, "one.gif").length());
    }
}
