/*
 * Scans the device for images and videos on a background task, groups them into Folder albums in
 * the static albums list, and then opens the album screen or the empty-result screen. onCreate
 * asks for storage permissions, may start ad preloading depending on stored preferences, and
 * creates a ScanTask that runs at once or after onRequestPermissionsResult.
 * ScanTask.doInBackground collects MediaStore videos, then a fixed Telegram video folder, then
 * walks the detected storage volumes and the primary external storage root, and sorts the albums.
 * mediaItems is scratch space shared by the two video steps and is cleared after each one.
 */
package com.renletro.pro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.AdConfig;
import lib.ads.AdController;
import lib.ui.ToastUtil;
import app.ads.MainFileComparator;
import app.ads.MainNativeAdListener;
import app.ads.MainAdListener;
import app.ads.MainActivityCallback;
import app.ads.MainFileSortComparator;
import app.gallery.model.Folder;
import app.gallery.model.Photo;
import app.util.AppUtils;
import app.util.RecoveryDirectory;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends AppCompatActivity {
    /**
     * Filled in onCreate; whether it is empty decides if the scan starts there or waits for the
     * permission result.
     */
    public ArrayList<String> missingPermissions;
    /**
     * Created in onCreate and executed once, either there or in onRequestPermissionsResult;
     * onBackPressed reads its status to block leaving during a scan.
     */
    public ScanTask scanTask;
    public TextView countText, loadingText;
    public UnifiedNativeAd nativeAd;
    /**
     * Static, so it outlives this activity after finish(); onCreate clears it before every new
     * scan so old albums are not repeated.
     */
    public static ArrayList<Folder> albums = new ArrayList<>();
    public AdController adController;
    public GifView scanGif;
    /**
     * Scratch list that the two video steps fill, copy into a Folder and then clear.
     */
    public ArrayList<Photo> mediaItems = new ArrayList<>();

    /**
     * Reads the DATA column of every MediaStore video row, wraps each path in a Photo with size 0,
     * and turns the whole set into a single album named by title_item_vid, dated by the
     * modification time of the last row's file.
     */
    public static void scanVideos(MainActivity mainActivity) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = mainActivity.getContentResolver().query(uri, projection, null, null, null);
        ArrayList<String> videoPaths = new ArrayList<>();
        // Holds the literal text "null" instead of a null reference, and is only used once at
        // least one row has set it to a real path.
        String lastVideoPath = "null";
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoPaths.add(cursor.getString(0));
                lastVideoPath = cursor.getString(0);
                File file = new File(cursor.getString(0));
                mainActivity.mediaItems.add(new Photo(file.getPath(), file.lastModified(), 0L));
            }
            cursor.close();
        }
        if (mainActivity.mediaItems.size() != 0) {
            Folder folder = new Folder();
            folder.name = mainActivity.getResources().getString(R.string.title_item_vid);
            Log.i("vidTT", lastVideoPath);

            folder.date = new File(lastVideoPath).lastModified();

            // Sorted before copying, so the folder keeps the order given by MainFileComparator.
            Collections.sort(mainActivity.mediaItems, new MainFileComparator(mainActivity));

            // ArrayList.clone makes a shallow copy, so the clear() below empties only the scratch
            // list and leaves the folder's photos intact.
            folder.photos = (ArrayList) mainActivity.mediaItems.clone();
            albums.add(folder);
        }
        // Clearing here lets the Telegram step in doInBackground start from an empty list.
        mainActivity.mediaItems.clear();
    }

    /**
     * Back leaves the screen only while no scan is running; during a scan it shows the scan_wait
     * message instead.
     */
    public void onBackPressed() {
        if (this.scanTask == null || this.scanTask.getStatus() != AsyncTask.Status.RUNNING) {
            super.onBackPressed();
        } else {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.scan_wait), 1,4);
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.scanGif = findViewById(R.id.scan_gif_pro);
        this.countText = findViewById(R.id.tvNumber);
        this.loadingText = findViewById(R.id.tvLoading);
        this.missingPermissions = new ArrayList<>();
        // Runtime permissions exist only from Android M on; on older versions the list stays empty
        // and the scan starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!AppUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                this.missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!this.missingPermissions.isEmpty()) {
                // Request code 100 is the one onRequestPermissionsResult checks before starting
                // the scan.
                requestPermissions(this.missingPermissions.toArray(new String[0]), 100);
            }
        }
        // Ads are skipped entirely when isPro is true; every enable flag defaults to 1, so an ad
        // type stays on unless its preference holds 0.
        if (!App.preferences.getBoolean("isPro", false)) {
            if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_native2_enable", 1) == 1) {
                // The ad unit id comes from the admob_native2 preference, and the native ad and
                // load events go to MainNativeAdListener and MainAdListener.
                AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_native2", ""));
                builder.forUnifiedNativeAd(new MainNativeAdListener(this));
                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
                adOptionsBuilder.setVideoOptions(videoOptions);
                builder.withNativeAdOptions(adOptionsBuilder.build());
                builder.withAdListener(new MainAdListener(this));
                builder.build().loadAd(new AdRequest.Builder().build());
            }
            if (App.preferences.getInt("appbrain_enable", 1) != 0) {
                MainActivityCallback mainActivityCallback = new MainActivityCallback(this);
                // The controller is kept in adController once configured, with
                // MainActivityCallback receiving its events.
                AdController controller = AdController.create();
                controller.setCallback(mainActivityCallback);
                controller.setConfig(AdConfig.DEFAULT);
                controller.preload(this);
                this.adController = controller;
                controller.preload(this);
            }
        }
        // For a new activity instance scanTask is still null here, so this branch resets the UI
        // and albums and prepares a fresh task.
        if (this.scanTask == null || this.scanTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.scanGif.play();
            albums.clear();
            this.countText.setVisibility(View.VISIBLE);
            this.loadingText.setVisibility(View.VISIBLE);
            this.scanTask = new ScanTask();
            // While permissions are being asked for, the scan waits for onRequestPermissionsResult.
            if (this.missingPermissions.isEmpty()) {
                this.scanTask.execute();
            }
            return;
        }
        ToastUtil.showToast(getApplicationContext(), getString(R.string.scan_wait), 1,4);
        albums.clear();
    }

    /**
     * Params are unused, progress is the running file count, and the result is always null because
     * the albums are written to the static list.
     */
    public class ScanTask extends AsyncTask<String, Integer, ArrayList<Object>> {
        /**
         * Collects accepted files until a scanDirectory call ends; because recursion shares this
         * list, files found in a parent before a subdirectory end up in that subdirectory's album.
         * Example: root holds a.jpg, then sub/ holding b.jpg; the call for sub builds one album
         * with both and clears the list, so root gets none.
         */
        public ArrayList<Photo> files = new ArrayList<>();
        /**
         * Running total over the whole scan, not per directory, published as progress after each
         * accepted file.
         */
        public int fileCount = 0;

        /**
         * Walks children depth first, keeps readable images above the size limit, and at the end
         * turns whatever is in files into one picture album for root.
         */
        public void scanDirectory(String root, File[] children) {
            File file;
            int size;
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    scanDirectory(children[i].getPath(), AppUtils.listFiles(children[i].getPath()));
                } else {
                    // Only decode the bounds to check whether the file is an image
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds only the header is read; BitmapFactory leaves
                    // outWidth and outHeight at -1 when the file cannot be decoded as an image.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(children[i].getPath(), options);
                    if (options.outWidth != -1 && options.outHeight != -1) {
                        // Both branches apply the same size test, so every decodable image over
                        // the limit is kept whatever its extension.
                        if (children[i].getPath().endsWith(".jpg") || children[i].getPath().endsWith(".jpeg") || children[i].getPath().endsWith(".png") || children[i].getPath().endsWith(".gif") || children[i].getPath().endsWith(".mp4")) {
                            file = new File(children[i].getPath());
                            // File length goes through int parsing, so a file longer than
                            // Integer.MAX_VALUE bytes throws NumberFormatException, which ends the
                            // walk in doInBackground's catch.
                            size = Integer.parseInt(String.valueOf(file.length()));
                            // Files of 40000 bytes or less are skipped, for example a 39000-byte
                            // image is never listed.
                            if (size > 40000) {
                                this.files.add(new Photo(children[i].getPath(), file.lastModified(), size));
                                this.fileCount++;
                                publishProgress(this.fileCount);

                            }
                        } else {
                            file = new File(children[i].getPath());
                            size = Integer.parseInt(String.valueOf(file.length()));
                            if (size > 40000) {
                                this.files.add(new Photo(children[i].getPath(), file.lastModified(), size));
                                this.fileCount++;
                                publishProgress(this.fileCount);

                            }
                        }
                    }
                }
            }
            // Albums are not built for paths inside the recovery directory; every picture album
            // gets the same title_item_pic name and is dated by its directory's modification time.
            if (this.files.size() != 0 && !root.contains(RecoveryDirectory.recoveryPath)) {
                Folder folder = new Folder();
                folder.name = MainActivity.this.getResources().getString(R.string.title_item_pic);
                folder.date = new File(root).lastModified();
                // Sorts descending on dateAdded, newest first, by comparing other against photo.
                Collections.sort(this.files, new Comparator<Photo>() {
                    public int compare(Photo photo, Photo other) {
                        return Long.valueOf(other.dateAdded).compareTo(Long.valueOf(photo.dateAdded));
                    }
                });
                folder.photos = (ArrayList) this.files.clone();
                MainActivity.albums.add(folder);
            }
            // Cleared in every case, so files found under the recovery directory are dropped
            // rather than carried into the next album.
            this.files.clear();
        }

        /**
         * Finds storage volume roots, first from the app's external files directories and then
         * from mount output, and scans every root that exists.
         */
        public void scanStorageRoots() {
            InputStream inputStream = null;
            MainActivity mainActivity = MainActivity.this;
            if (mainActivity != null) {
                ArrayList<String> volumeRoots = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    File[] externalFilesDirs = mainActivity.getExternalFilesDirs(null);
                    if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                        for (File file : externalFilesDirs) {
                            if (file != null) {
                                // Cutting at "/Android" turns a path like
                                // /storage/emulated/0/Android/data/pkg/files into the volume root
                                // /storage/emulated/0.
                                String[] split = file.getPath().split("/Android");
                                if (split != null && split.length > 0) {
                                    String volumeRoot = split[0];
                                    int sdk = Build.VERSION.SDK_INT;
                                    // On Lollipop and later a volume counts only if it is
                                    // removable, since non-removable ones map to MEDIA_UNKNOWN; on
                                    // KitKat its real storage state is checked. The primary
                                    // storage is covered later by the separate root scan in
                                    // doInBackground.
                                    if (Environment.MEDIA_MOUNTED.equals(sdk >= Build.VERSION_CODES.LOLLIPOP ? Environment.isExternalStorageRemovable(file) ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNKNOWN : sdk >= Build.VERSION_CODES.KITKAT ? Environment.getStorageState(file) : Environment.MEDIA_UNKNOWN)) {
                                        volumeRoots.add(volumeRoot);
                                    }
                                }
                            }
                        }
                    }

                }
                // The shell fallback runs only when no volume passed the check above.
                if (volumeRoots.isEmpty()) {
                    // Fall back to parsing the mounted volumes
                    String mountOutput = "";
                    try {
                        //Creating the process
                        Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                        process.waitFor();//waiting for the process to finish
                        inputStream = process.getInputStream();  //getting the output
                        byte[] buffer = new byte[1024];//reading the output in byte array
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            mountOutput = mountOutput + new String(buffer, 0, read);  //converting the bytes read to string
                        }
                        inputStream.close(); //closing the stream
                    } catch (Exception unused) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    if (!mountOutput.trim().isEmpty()) {
                        String[] lines = mountOutput.split("\n");
                        if (lines.length > 0) {
                            for (String line : lines) {
                                // Takes the third space-separated field of each line as a root; a
                                // line with fewer fields throws ArrayIndexOutOfBoundsException,
                                // caught by the try in doInBackground.
                                volumeRoots.add(line.split(" ")[2]);
                            }
                        }
                    }
                }
                int size = volumeRoots.size();
                String[] rootPaths = new String[size];
                for (int i = 0; i < volumeRoots.size(); i++) {
                    rootPaths[i] = volumeRoots.get(i);
                }
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        String rootPath = rootPaths[i];
                        File rootDir = new File(rootPath);
                        // Roots that do not exist on disk are skipped rather than passed to
                        // AppUtils.listFiles.
                        if (rootDir.exists()) {
                            scanDirectory(rootPath, AppUtils.listFiles(rootPath));
                        }
                    }
                }
            }
        }

        /**
         * Runs off the UI thread; the order is MediaStore videos, Telegram videos, volume roots,
         * primary storage root, then sorting of all albums.
         */
        public ArrayList<Object> doInBackground(String... params) {
            MainActivity.scanVideos(MainActivity.this);


            MainActivity mainActivity = MainActivity.this;
            if (mainActivity != null) {

                ArrayList<String> telegramVideoPaths = new ArrayList<>();

                // Only names containing ".mp4" in this fixed folder under primary storage are
                // taken, each with size 0, forming a second video album with the same title.
                File telegramVideoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video/");
                File lastVideo = null;

                File[] files = telegramVideoDir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].getAbsolutePath().contains(".mp4")) {
                            lastVideo = new File(files[i].getAbsolutePath());
                            telegramVideoPaths.add(files[i].getAbsolutePath());
                            Log.i("mp4tel", files[i].getAbsolutePath() + " is path");
                            mainActivity.mediaItems.add(new Photo(files[i].getAbsolutePath(), files[i].lastModified(), 0L));
                        }

                    }
                }


                if (mainActivity.mediaItems.size() != 0) {
                    Folder folder = new Folder();


                    folder.name = mainActivity.getResources().getString(R.string.title_item_vid);

                    // lastVideo is non-null here because it is assigned in the same branch that adds
                    // to mediaItems, and scanVideos has already cleared the list.
                    folder.date = lastVideo.lastModified();
                    Collections.sort(mainActivity.mediaItems, new MainFileComparator(mainActivity));

                    folder.photos = (ArrayList) mainActivity.mediaItems.clone();
                    albums.add(folder);
                }


                mainActivity.mediaItems.clear();
            }



            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Any exception stops the rest of the walk, but albums already added stay and the task
            // still reaches onPostExecute.
            try {

                scanStorageRoots();
                scanDirectory(root, AppUtils.listFiles(root));
            } catch (Exception unused) {

            }

            // Sorting happens after every source has added its albums, so the final order covers
            // videos and pictures together.
            Collections.sort(albums, new MainFileSortComparator(this));

            try {
                // Delays the result by three seconds after the scan so the loading screen stays up
                // that much longer.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread, hides the progress views and opens NoFileActiviy when no album
         * was found, otherwise AlbumActivity; finish() keeps back navigation from returning here.
         */
        public void onPostExecute(ArrayList<Object> result) {
            super.onPostExecute(result);
            MainActivity.this.countText.setText("");
            countText.setVisibility(View.GONE);
            MainActivity.this.loadingText.setVisibility(View.GONE);
            MainActivity.this.scanGif.pause();
            Intent intent;
            if (MainActivity.albums.size() == 0) {
                intent = new Intent(MainActivity.this.getApplicationContext(), NoFileActiviy.class);
            } else {
                intent = new Intent(MainActivity.this.getApplicationContext(), AlbumActivity.class);
            }
            MainActivity.this.startActivity(intent);
            MainActivity.this.finish();
        }

        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is the fileCount passed to publishProgress.
            MainActivity.this.countText.setText(String.valueOf(progress[0]));
        }

        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void attachBaseContext(Context context) {
        // Wrapping the base context makes view inflation in this activity go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission shows a toast and closes the activity; a grant makes sure the
        // recovery directory exists, and once all are granted the waiting scan starts.
        if (requestCode == 100) {
            // A denied entry calls finish() but the loop goes on, so later granted entries still
            // create the recovery directory.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    File file = new File(RecoveryDirectory.recoveryPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            }
            // An empty grantResults, as when the request is cancelled, or an activity already
            // finishing leaves the prepared task unexecuted.
            if (grantResults.length > 0 && !isFinishing()) {
                this.scanTask.execute();
            }
        }
    }
}
