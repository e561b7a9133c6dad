/*
 * Shared setup for the Robolectric tests. reset() must run before each test to put statics and
 * external storage back to a known state; the other helpers build files, fake network answers and
 * wait on work done by other threads. Requests given to a gateway run on Volley's dispatcher
 * threads, so their results reach the main looper only when waitFor idles it. MediaProvider
 * records scan_file calls in a static list that reset clears.
 */
package com.renletro.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.payment.PaymentManager;
import app.payment.PaymentSession;
import app.util.AppPrefs;
import app.util.RecoveryDirectory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.imageio.ImageIO;

/** What the tests share: the host's media provider, a gateway on this machine, files and waiting. */
public final class TestSupport {

    /** Stands for the system's media provider, to which the media scanner hands each new file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A copy-on-write list, so one thread may read it while another adds to it.
         */
        public static final List<String> scanned = new CopyOnWriteArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Only scan_file is recorded, by its arg. Every method call gets an empty Bundle back.
            if ("scan_file".equals(method)) scanned.add(arg);
            return new Bundle();
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /**
     * Clears what the app keeps in statics between runs, and registers the media provider. The
     * recovery folder is fixed at class load, so storage is put where it lies, and emptied.
     */
    public static Application reset() {
        // Storage is the parent of the fixed recovery path, so the app's recovery folder falls
        // inside the emulated external storage.
        File storage = new File(RecoveryDirectory.recoveryPath).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Emptied before mkdirs so no earlier test's files remain. wipe leaves storage itself in
        // place.
        wipe(storage);
        storage.mkdirs();
        // Nulling these statics drops state a previous test left in them.
        AppPrefs.instance = null;
        PaymentManager.instance = null;
        PaymentSession.httpClient = null;
        MainActivity.albums.clear();
        MediaProvider.scanned.clear();
        // Authority media, so resolver calls made to that authority reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Deletes depth first, each child's contents before the child, but never dir itself. A dir
     * that lists null, such as a missing one, is left alone.
     */
    static void wipe(File dir) {
        File[] children = dir.listFiles();
        if (children != null) for (File child : children) { wipe(child); child.delete(); }
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.INTERNET");
    }

    public static void setPro() {
        // commit writes synchronously, so an activity built next already reads isPro as true.
        App.preferences.edit().putBoolean("isPro", true).commit();
    }

    /** Runs the main looper until done holds, while background threads work; fails after 20 s. */
    public static void waitFor(BooleanSupplier done) {
        // Wall-clock time, not looper time, because the awaited work runs on real threads.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The pause lets those threads progress between idles. An interrupt fails the test
            // instead of being swallowed.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** A PNG of noise, side x side pixels: about 3 * side * side bytes, since noise does not compress. */
    public static File image(File dir, String name, int side, long modified) throws IOException {
        dir.mkdirs();
        BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeded with side, so the same size always yields the same pixels.
        Random random = new Random(side);
        for (int x = 0; x < side; x++)
            for (int y = 0; y < side; y++) img.setRGB(x, y, random.nextInt());
        File file = new File(dir, name);
        ImageIO.write(img, "png", file);
        // Set after writing, since the write itself updates the time. The value is in epoch
        // milliseconds, as File.setLastModified takes it.
        file.setLastModified(modified);
        return file;
    }

    /** A file of random bytes that no decoder reads as an image. */
    public static File junk(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        byte[] bytes = new byte[size];
        // Seeded with size, so equal sizes give equal bytes on every run.
        new Random(size).nextBytes(bytes);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
        return file;
    }

    /**
     * A request queue whose network answers each request with answer's body, fails with the
     * answer when it is a VolleyError, or fails when null.
     */
    public static RequestQueue gateway(List<Request<?>> sent, Function<Request<?>, Object> answer) {
        // NoCache, so every request reaches the network lambda and is recorded rather than served
        // from a cache.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            // Recorded before answering, so failed requests are counted too.
            sent.add(request);
            Object body = answer.apply(request);
            if (body == null) throw new VolleyError("no gateway");
            if (body instanceof VolleyError) throw (VolleyError) body;
            // NetworkResponse(byte[]) carries status 200. The string is encoded with the platform
            // charset.
            return new NetworkResponse(((String) body).getBytes());
        });
        // start launches the dispatcher threads. Without it, queued requests would never be
        // performed.
        queue.start();
        return queue;
    }
}
