/*
 * Runs the normal scan in ScannerActivity over fixture files in external storage. setUp places two
 * valid 64-pixel images, a small image, a junk file and an image already inside the recovery
 * folder, and the scan must find exactly the two valid images. openScanner reaches the scanner
 * from Master's button and builds it from the intent that button starts; scanned then waits for
 * scanTask and checks the results. Pro restores copy the selected files at once, while non-pro
 * restores go through the ad dialogs first. Some tests hold AsyncTask runnables through
 * ShadowPausedAsyncTask to count started tasks or to keep the scan running.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.data.PathEntry;
import app.scanner.listeners.RewardedVideoListener;
import app.util.RecoveryDirectory;

import com.renletro.pro.two.Activities.ScannerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The normal scan in ScannerActivity, and its back rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    File root, recovery, a, b;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        recovery = new File(RecoveryDirectory.recoveryPath);
        root = Environment.getExternalStorageDirectory();
        // a and b are in different top-level folders, so the scan searches more than one folder.
        a = TestSupport.image(new File(root, "DCIM"), "a.png", 64, 1000);
        b = TestSupport.image(new File(root, "Pictures"), "b.jpg", 64, 2000);
        TestSupport.image(new File(root, "DCIM"), "small.png", 32, 3000);
        TestSupport.junk(new File(root, "DCIM"), "fake.jpg", 20000);
        // old.png already sits in the recovery folder and must not be found, so the scan leaves
        // that folder out.
        TestSupport.image(recovery, "old.png", 64, 4000);
    }

    /** Master's normal-scan button, first without then with the storage permissions. */
    ScannerActivity openScanner() {
        Master master = Robolectric.buildActivity(Master.class).setup().get();
        View button = master.findViewById(R.id.master_btn_normalScan);
        button.performClick();
        // Without storage permissions the first click requests them with code 0. Any intent it
        // started is cleared so that next refers only to the click made after the grant.
        assertEquals(0, shadowOf(master).getLastRequestedPermission().requestCode);
        shadowOf(master).clearNextStartedActivities();
        TestSupport.grantStorage();
        button.performClick();
        Intent next = shadowOf(master).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScannerActivity.class, next).setup().get();
    }

    ScannerActivity scanned() {
        ScannerActivity scanner = openScanner();
        TestSupport.waitFor(() -> scanner.scanTask.getStatus() == AsyncTask.Status.FINISHED);
        Set<String> found = new HashSet<>();
        for (PathEntry entry : scanner.foundItems) found.add(entry.path);
        // Only a and b are found: the small image, the junk file and the file already recovered
        // are all left out.
        assertEquals(Set.of(a.getPath(), b.getPath()), found);
        assertEquals("2", scanner.itemsText.getText().toString());
        assertEquals(2, scanner.gallery.getAdapter().getCount());
        return scanner;
    }

    /** Taps the grid's cell for file, and says whether its check mark shows. */
    static boolean tap(ScannerActivity scanner, File file) {
        // Grid cells are in foundItems order, so the index of the file's entry is also the child
        // index. The file must be in the list and its cell laid out, or the lookup fails.
        int i = 0;
        while (!scanner.foundItems.get(i).path.equals(file.getPath())) i++;
        View cell = scanner.gallery.getChildAt(i);
        cell.performClick();
        return cell.findViewById(R.id.isChecked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void proScanFindsImagesAndRestoresTheSelected() {
        TestSupport.setPro();
        ScannerActivity scanner = scanned();
        // A tap toggles the check: a is checked, then unchecked, and b is checked, so only b is
        // selected.
        assertTrue(tap(scanner, a));
        assertFalse(tap(scanner, a));
        assertTrue(tap(scanner, b));

        scanner.onOptionsItemSelected(new RoboMenuItem(R.id.action_restore));
        // The selection is cleared when the restore finishes, which is what the wait looks for.
        TestSupport.waitFor(() -> scanner.galleryAdapter.getSelectedItems().isEmpty());
        // The selected b.jpg alone, under its own name; the other stays behind.
        assertTrue(new File(recovery, "b.jpg").exists());
        // Only b.jpg was added beside the earlier old.png, so the unchecked a was not copied.
        assertEquals(Set.of("b.jpg", "old.png"), Set.of(recovery.list()));
        TestSupport.waitFor(() -> !TestSupport.MediaProvider.scanned.isEmpty());
        assertEquals(List.of(new File(recovery, "b.jpg").getPath()), TestSupport.MediaProvider.scanned);
        // itemsText now shows the restoring count, 1, in place of the found count.
        assertEquals(String.format(scanner.getString(R.string.restoring_number_format), 1),
                scanner.itemsText.getText().toString());
    }

    @Test
    public void nonProRestoreFollowsTheAdDialogsWhoseAdsFail() {
        ScannerActivity scanner = scanned();
        assertTrue(tap(scanner, a));

        scanner.onOptionsItemSelected(new RoboMenuItem(R.id.action_restore));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.dialog_ad_normal),
                ((TextView) offer.findViewById(R.id.dialog_text)).getText().toString());
        // No copy exists while the offer dialog is open, so the restore waits for the user's
        // choice.
        assertFalse(new File(recovery, "a.png.jpg").exists());
        offer.findViewById(R.id.dialog_show).performClick();

        // The rewarded video answers "no ad": the second dialog opens.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_text) != null);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(offer.isShowing());
        assertEquals(scanner.getString(R.string.recoverytitle),
                ((TextView) second.findViewById(R.id.dialog_text)).getText().toString());
        second.findViewById(R.id.dialog_show).performClick();

        // The interstitial answers "no ad" too, and the recovery runs: a.png gets ".jpg".
        File copy = new File(recovery, "a.png.jpg");
        TestSupport.waitFor(() -> copy.exists() && scanner.galleryAdapter.getSelectedItems().isEmpty());
        assertEquals(a.length(), copy.length());
        assertFalse(new File(recovery, "b.jpg").exists());
    }

    /** A video watched to the end, rewarded, then closed: one recovery, one reward counted. */
    @Test
    public void rewardedVideoWatchedToTheEndRecoversOnce() {
        ScannerActivity scanner = scanned();
        assertTrue(tap(scanner, a));
        List<Runnable> held = new ArrayList<>();
        // Tasks are held rather than run, so the test can count how many the listener starts.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        RewardedVideoListener listener = new RewardedVideoListener(scanner, new boolean[] {false});
        listener.onRewardedVideoCompleted();
        listener.onRewarded(null);
        listener.onRewardedVideoAdClosed();
        // The completed, rewarded and closed calls together start one task and add exactly one to
        // rewCount.
        assertEquals(1, held.size());
        assertEquals(1, scanner.prefs.getInt("rewCount", 0));
    }

    @Test
    public void backIsRefusedWhileTheScanRuns() {
        List<Runnable> held = new ArrayList<>();
        // The scan runnable is held, so scanTask is still running when back is pressed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ScannerActivity scanner = openScanner();
        scanner.onBackPressed();
        assertEquals(scanner.getString(R.string.scan_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        // Running the held scan lets it finish, and only then does back close the scanner.
        held.get(0).run();
        TestSupport.waitFor(() -> scanner.scanTask.getStatus() == AsyncTask.Status.FINISHED);
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
    }
}
