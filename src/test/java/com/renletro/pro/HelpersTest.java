/*
 * Checks the photo viewer, the hand-off of restored files to the media scanner, and the static
 * helpers in AppUtils. Each test starts from TestSupport.reset, which returns the application used
 * as the context. Image fixtures come from TestSupport.image and junk from TestSupport.junk, and
 * TestSupport.MediaProvider.scanned records the paths that reached the scanner, in order.
 * Asynchronous work is awaited by polling task status or connection state before any assertion.
 */
package com.renletro.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import app.gallery.model.Photo;
import app.media.MediaScanQueue;
import app.scan.permission.MediaScanner;
import app.scan.permission.RecoveryFolder;
import app.util.AppUtils;
import app.util.FileScanner;
import app.util.RecoveryDirectory;

import kotlin.jvm.internal.Reflection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ViewPhotoActivity, the media scan of restored files, and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The application returned by TestSupport.reset, used as the context for the scanners and
     * helpers.
     */
    private Application app;

    @Before
    public void setUp() {
        app = TestSupport.reset();
    }

    private static ViewPhotoActivity openViewPhoto() {
        ViewPhotoActivity activity = Robolectric.buildActivity(ViewPhotoActivity.class).setup().get();
        // The photo list is filled by loaderTask in the background, so the adapter and the status
        // text are read only after it reports FINISHED.
        TestSupport.waitFor(() -> activity.loaderTask.getStatus() == AsyncTask.Status.FINISHED);
        return activity;
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void viewPhotoListsLargeImagesNewestFirst() throws Exception {
        // Four candidates: two 64-pixel images, one of them in a subfolder; a 16-pixel image with
        // the newest time; and 20000 bytes of junk. Only the two 64-pixel images are listed, so
        // neither being newest nor the file size alone gets a file in.
        File dir = new File(Environment.getExternalStorageDirectory(), "RestoredPhotos");
        File old = TestSupport.image(dir, "old.png", 64, 1_000_000_000_000L);
        File newer = TestSupport.image(new File(dir, "sub"), "new.jpg", 64, 1_500_000_000_000L);
        TestSupport.image(dir, "small.png", 16, 1_600_000_000_000L);
        TestSupport.junk(dir, "junk.jpg", 20000);
        ViewPhotoActivity activity = openViewPhoto();
        List<String> paths = new ArrayList<>();
        for (Photo photo : activity.photoAdapter.photos) paths.add(photo.path);
        // Listed by modification time, newest first: newer (1.5e12) comes before old (1.0e12), and
        // the subfolder entry shows that the scan descends into folders.
        assertEquals(Arrays.asList(newer.getPath(), old.getPath()), paths);
        assertEquals(2, activity.photoAdapter.getItemCount());
        assertEquals(View.GONE, activity.statusText.getVisibility());
    }

    @Test
    public void viewPhotoShowsStatusWhenNone() {
        ViewPhotoActivity activity = openViewPhoto();
        assertEquals(View.VISIBLE, activity.statusText.getVisibility());
        // With no photos the adapter is never created, and the status text is shown instead.
        assertNull(activity.photoAdapter);
    }

    @Test
    public void restoredFilesReachTheMediaScanner() throws Exception {
        File dir = new File(RecoveryDirectory.recoveryPath);
        String a = TestSupport.junk(dir, "a.jpg", 10).getPath();
        String b = TestSupport.junk(dir, "b.jpg", 10).getPath();
        String c = TestSupport.junk(dir, "c.mp4", 10).getPath();
        String d = TestSupport.junk(dir, "d.jpg", 10).getPath();
        FileScanner fileScanner = new FileScanner(app, new File(a));
        // Each scanner connects, scans its one file and then disconnects, and the test takes the
        // disconnected state as the end of the scan.
        TestSupport.waitFor(() -> !fileScanner.connection.isConnected());
        MediaScanner mediaScanner = new MediaScanner(app, new File(b));
        TestSupport.waitFor(() -> !mediaScanner.connection.isConnected());
        assertEquals(Arrays.asList(a, b), TestSupport.MediaProvider.scanned);

        TestSupport.MediaProvider.scanned.clear();
        MediaScanQueue queue = new MediaScanQueue(app);
        // Each queue entry is a batch of paths. processQueue works through the batches in order,
        // so c and a are scanned before d.
        queue.queue.add(new String[] {c, a});
        queue.queue.add(new String[] {d});
        queue.processQueue();
        TestSupport.waitFor(() -> TestSupport.MediaProvider.scanned.size() == 3 && queue.currentFiles == null);
        assertEquals(Arrays.asList(c, a, d), TestSupport.MediaProvider.scanned);
        assertTrue(queue.queue.isEmpty());
        assertFalse(queue.connection.isConnected());
    }

    /**
     * One public and one private field, to show that setFieldValue writes only the field that is
     * reachable without changing access.
     */
    public static class Holder {
        public long open = 1;
        private long hidden = 1;
    }

    @Test
    public void appUtilsHelpers() throws Exception {
        // Zero and negative sizes both give an empty string. 1023 stays in bytes with a grouping
        // comma, 1536 / 1024 is shown as 1.5 KB, and 1000 MiB stays in MB, so no larger unit
        // starts at 1000.
        assertEquals("", AppUtils.formatFileSize(0));
        assertEquals("", AppUtils.formatFileSize(-5));
        assertEquals("1,023 B", AppUtils.formatFileSize(1023));
        assertEquals("1.5 KB", AppUtils.formatFileSize(1536));
        assertEquals("1,000 MB", AppUtils.formatFileSize(1000L * 1024 * 1024));

        File dir = TestSupport.junk(app.getFilesDir(), "plain", 10).getParentFile();
        // The folder holds the one junk file. A path that is a file, or a path that does not
        // exist, gives an empty array rather than null.
        assertEquals(1, AppUtils.listFiles(dir.getPath()).length);
        assertEquals(0, AppUtils.listFiles(new File(dir, "plain").getPath()).length);
        assertEquals(0, AppUtils.listFiles(new File(dir, "missing").getPath()).length);

        assertTrue(AppUtils.isNetworkAvailable(app));
        // With no active network info, the helper reports that no network is available.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppUtils.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE"));
        TestSupport.grantStorage();
        assertTrue(AppUtils.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE"));

        // Kotlin classes for primitives map to their boxed Java classes, and String maps to
        // itself.
        assertSame(Integer.class, AppUtils.toJavaClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertSame(Boolean.class, AppUtils.toJavaClass(Reflection.getOrCreateKotlinClass(boolean.class)));
        assertSame(String.class, AppUtils.toJavaClass(Reflection.getOrCreateKotlinClass(String.class)));

        Holder holder = new Holder();
        AppUtils.setFieldValue(Holder.class.getField("open"), holder, 7L);
        AppUtils.setFieldValue(Holder.class.getDeclaredField("hidden"), holder, 7L);
        assertEquals(7, holder.open);
        // Setting the private field leaves its value at 1, and no exception comes out of the call.
        assertEquals(1, holder.hidden);

        assertSame(holder, AppUtils.requireNotNull(holder, "holder"));
        try {
            AppUtils.requireNotNull(null, "no holder");
            fail();
        } catch (NullPointerException e) {
            assertEquals("no holder", e.getMessage());
        }
    }

    @Test
    public void recoveryFolderIsRenleTroUnderExternalStorage() {
        // The recovery folder is RenleTro directly under external storage, and both recoveryPath
        // constants must agree.
        File folder = new File(RecoveryDirectory.recoveryPath);
        assertEquals("RenleTro", folder.getName());
        assertEquals(Environment.getExternalStorageDirectory().getName(), folder.getParentFile().getName());
        assertEquals(RecoveryDirectory.recoveryPath, RecoveryFolder.recoveryPath);
    }
}
