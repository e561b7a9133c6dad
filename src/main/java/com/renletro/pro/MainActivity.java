package com.renletro.pro;

import android.content.Context;
import android.content.Intent;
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

/**
 * Start screen: asks for storage permissions, loads ads unless pro, then scans storage for images
 * and videos into the static albums list before opening the next screen.
 */
public class MainActivity extends AppCompatActivity {
    public ArrayList<String> missingPermissions;
    public ScanTask scanTask;
    public TextView countText, loadingText;
    public UnifiedNativeAd nativeAd;
    /**
     * Static, so it outlives the activity; it is cleared before each new scan in onCreate.
     */
    public static ArrayList<Folder> albums = new ArrayList<>();
    public AdController adController;
    public GifView scanGif;
    public ArrayList<Photo> mediaItems = new ArrayList<>();

    /**
     * Adds one video folder for every MediaStore video path, dated by the last row's file; adds
     * nothing when the query returns no rows or null.
     */
    public static void scanVideos(MainActivity mainActivity) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] strArr = {"_data"};
        Cursor query = mainActivity.getContentResolver().query(uri, strArr, null, null, null);
        ArrayList arrayList = new ArrayList();
        String str = "null";
        if (query != null) {
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
                str = query.getString(0);
                File file = new File(query.getString(0));
                mainActivity.mediaItems.add(new Photo(file.getPath(), file.lastModified(), 0L));
            }
            query.close();
        }
        if (mainActivity.mediaItems.size() != 0) {
            Folder folder = new Folder();
            folder.name = mainActivity.getResources().getString(R.string.title_item_vid);
            Log.i("vidTT", "" + str);

            folder.date = new File(str).lastModified();

            Collections.sort(mainActivity.mediaItems, new MainFileComparator(mainActivity));

            // ArrayList.clone makes a new list holding the same Photo objects, so clearing
            // mediaItems below leaves the folder's photos intact.
            folder.photos = (ArrayList) mainActivity.mediaItems.clone();
            albums.add(folder);
        }
        mainActivity.mediaItems.clear();
    }

    /**
     * Back is ignored with a toast while the scan task is running.
     */
    public void onBackPressed() {
        AsyncTask asyncTask = this.scanTask;
        if (asyncTask == null || asyncTask.getStatus() != AsyncTask.Status.RUNNING) {
            super.onBackPressed();
        } else {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.scan_wait), 1,4);
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.scanGif = ((GifView) findViewById(R.id.scan_gif_pro));
        this.countText = (TextView) findViewById(R.id.tvNumber);
        this.loadingText = (TextView) findViewById(R.id.tvLoading);
        this.missingPermissions = new ArrayList<>();
        // Runtime permission requests exist only from API 23; below that nothing is asked here.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!AppUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                this.missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (!AppUtils.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                this.missingPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!this.missingPermissions.isEmpty()) {
                // Request code 100 must match the check in onRequestPermissionsResult.
                requestPermissions((String[]) this.missingPermissions.toArray(new String[0]), 100);
            }
        }
        // Ads are skipped entirely for pro users; missing enable keys default to 1, which means
        // enabled.
        if (!App.preferences.getBoolean("isPro", false)) {
            if (App.preferences.getInt("admob_enable", 1) == 1 && App.preferences.getInt("admob_native2_enable", 1) == 1) {
                AdLoader.Builder builder = new AdLoader.Builder(this, App.preferences.getString("admob_native2", ""));
                builder.forUnifiedNativeAd(new MainNativeAdListener(this));
                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
                builder2.setVideoOptions(videoOptions);
                builder.withNativeAdOptions(builder2.build());
                builder.withAdListener(new MainAdListener(this));
                builder.build().loadAd(new AdRequest.Builder().build());
            }
            if (App.preferences.getInt("appbrain_enable", 1) != 0) {
                MainActivityCallback mainActivityCallback = new MainActivityCallback(this);
                AdController controller = AdController.create();
                controller.setCallback(mainActivityCallback);
                controller.setConfig(AdConfig.DEFAULT);
                controller.preload(this);
                this.adController = controller;
                controller.preload(this);
            }
        }
        AsyncTask asyncTask = this.scanTask;
        if (asyncTask == null || asyncTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.scanGif.play();
            // Clears albums left over from an earlier instance before a new scan fills it.
            albums.clear();
            this.countText.setVisibility(View.VISIBLE);
            this.loadingText.setVisibility(View.VISIBLE);
            this.scanTask = new ScanTask();
            // While permissions are being asked for, the scan waits for onRequestPermissionsResult.
            if (this.missingPermissions.isEmpty()) {
                this.scanTask.execute(new String[0]);
            }
            return;
        }
        ToastUtil.showToast(getApplicationContext(), getString(R.string.scan_wait), 1,4);
        albums.clear();
    }

    /**
     * Background scan that fills MainActivity.albums and reports a running count of matched files
     * to countText.
     */
    public class ScanTask extends AsyncTask<String, Integer, ArrayList<Object>> {
        public ArrayList<Photo> files = new ArrayList<>();
        public int fileCount = 0;

        /**
         * this.files is shared across recursion and cleared after each directory, so a folder
         * receives everything collected since the last clear, including entries the parent
         * gathered before descending. Expects a non-null array; a throw here is caught in
         * doInBackground and ends the rest of the scan.
         */
        public void scanDirectory(String root, File[] files) {
            int i;
            Photo mPhoto;
            File f;
            int size;
            for (int i2 = 0; i2 < files.length; i2++) {
                if (files[i2].isDirectory()) {
                    scanDirectory(files[i2].getPath(), AppUtils.listFiles(files[i2].getPath()));
                } else {
                    // Only decode the bounds to check whether the file is an image
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(files[i2].getPath(), options);
                    // outWidth and outHeight stay -1 when the file cannot be decoded as an image,
                    // so undecodable files are never collected.
                    if (options.outWidth != -1 && options.outHeight != -1) {
                        // Both branches add the file the same way, so any decodable file over
                        // 40000 bytes is collected whatever its extension.
                        if (files[i2].getPath().endsWith(".jpg") || files[i2].getPath().endsWith(".jpeg") || files[i2].getPath().endsWith(".png") || files[i2].getPath().endsWith(".gif") || files[i2].getPath().endsWith(".mp4")) {
                            f = new File(files[i2].getPath());
                            // Files of 40000 bytes or less are skipped; a 35000-byte image is left
                            // out, a 41000-byte one is kept.
                            size = Integer.parseInt(String.valueOf(f.length()));
                            if (size > 40000) {
                                mPhoto = new Photo(files[i2].getPath(), f.lastModified(), size);
                                this.files.add(mPhoto);
                                i = this.fileCount + 1;
                                this.fileCount = i;
                                // Each accepted file raises the count shown by onProgressUpdate.
                                publishProgress(new Integer[]{i});

                            }
                        } else {
                            f = new File(files[i2].getPath());
                            size = Integer.parseInt(String.valueOf(f.length()));
                            if (size > 40000) {
                                mPhoto = new Photo(files[i2].getPath(), f.lastModified(), size);
                                this.files.add(mPhoto);
                                i = this.fileCount + 1;
                                this.fileCount = i;
                                publishProgress(new Integer[]{i});

                            }
                        }
                    }
                }
            }
            // Pictures under the recovery directory are not grouped into a folder, though the list
            // is still cleared below.
            if (this.files.size() != 0 && !root.contains(RecoveryDirectory.recoveryPath)) {
                Folder folder = new Folder();
                folder.name = MainActivity.this.getResources().getString(R.string.title_item_pic);
                // The folder takes the directory's own modification time, not a photo's.
                folder.date = new File(root).lastModified();
                // Sorts descending by dateAdded, so the newest photo comes first.
                Collections.sort(this.files, new Comparator() {
                    public int compare(Object obj, Object obj2) {
                        Photo photo = (Photo) obj;
                        return Long.valueOf(((Photo) obj2).dateAdded).compareTo(Long.valueOf(photo.dateAdded));
                    }
                });
                folder.photos = (ArrayList) this.files.clone();
                MainActivity.albums.add(folder);
            }
            this.files.clear();
        }

        public void scanStorageRoots() {
            InputStream inputStream = null;
            MainActivity mainActivity = MainActivity.this;
            if (mainActivity != null) {
                ArrayList arrayList = new ArrayList();
                if (Build.VERSION.SDK_INT >= 19) {
                    File[] externalFilesDirs = mainActivity.getExternalFilesDirs(null);
                    if (!(externalFilesDirs == null || externalFilesDirs.length <= 0)) {
                        for (File file : externalFilesDirs) {
                            if (file != null) {
                                // Keeps only the part before "/Android", so
                                // "/storage/emulated/0/Android/data/x/files" becomes the volume
                                // root "/storage/emulated/0".
                                String[] split = file.getPath().split("/Android");
                                if (split != null && split.length > 0) {
                                    String str = split[0];
                                    int i = Build.VERSION.SDK_INT;
                                    boolean equals = "mounted".equals(i >= 21 ? Environment.isExternalStorageRemovable(file) ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNKNOWN : i >= 21 ? Environment.getExternalStorageState(file) : i >= 19 ? Environment.getStorageState(file) : "unknown");
                                    if (equals) {
                                        arrayList.add(str);
                                    }
                                }
                            }
                        }
                    }

                }
                // Only runs when no mounted volume was found from the app's external files
                // directories.
                if (arrayList.isEmpty()) {
                    // Fall back to parsing the mounted volumes
                    String str2 = "";
                    try {
                        //Creating the process
                        Process start = new ProcessBuilder(new String[0]).command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true).start();
                        start.waitFor();//waiting for the process to finish
                        inputStream = start.getInputStream();  //getting the output
                        byte[] bArr = new byte[1024];//reading the output in byte array
                        int read;
                        while ((read = inputStream.read(bArr)) != -1) {
                            str2 = str2 + new String(bArr, 0, read);  //converting the bytes read to string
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
                    if (!str2.trim().isEmpty()) {
                        String[] split2 = str2.split("\n");
                        if (split2.length > 0) {
                            for (String str3 : split2) {
                                // Takes the third space-separated field of each output line as the
                                // path to scan.
                                arrayList.add(str3.split(" ")[2]);
                            }
                        }
                    }
                }
                int size = arrayList.size();
                String[] strArr = new String[size];
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    strArr[i2] = (String) arrayList.get(i2);
                }
                if (size > 0) {
                    for (int i3 = 0; i3 < size; i3++) {
                        String str4 = strArr[i3];
                        File file2 = new File(str4);
                        // Paths that do not exist are skipped instead of listed.
                        if (file2.exists()) {
                            scanDirectory(str4, AppUtils.listFiles(str4));
                        }
                    }
                }
            }
        }

        /**
         * Order matters: scanVideos and the Telegram pass both fill and then clear mediaItems, so
         * each must finish before the next starts.
         */
        public ArrayList<Object> doInBackground(String... strArr) {
            MainActivity.scanVideos(MainActivity.this);


            MainActivity mainActivity = MainActivity.this;
            if (mainActivity != null) {

                ArrayList arrayList = new ArrayList();

                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Telegram/Telegram Video/");
                File file2 = null;

                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        // Matches ".mp4" anywhere in the absolute path, not just as the extension.
                        if (files[i].getAbsolutePath().contains(".mp4")) {
                            file2 = new File(files[i].getAbsolutePath());
                            arrayList.add(files[i].getAbsolutePath());
                            Log.i("mp4tel", files[i].getAbsolutePath() + " is path");
                            mainActivity.mediaItems.add(new Photo(files[i].getAbsolutePath(), files[i].lastModified(), 0L));
                        }

                    }
                }


                if (mainActivity.mediaItems.size() != 0) {
                    Folder folder = new Folder();


                    folder.name = mainActivity.getResources().getString(R.string.title_item_vid);

                    // file2 is non-null here because it is assigned in the same branch that adds
                    // to mediaItems, and scanVideos has already cleared the list.
                    file2.getAbsolutePath();
                    folder.date = new File(file2.getAbsolutePath()).lastModified();
                    Collections.sort(mainActivity.mediaItems, new MainFileComparator(mainActivity));

                    folder.photos = (ArrayList) mainActivity.mediaItems.clone();
                    albums.add(folder);
                }


                mainActivity.mediaItems.clear();
            }



            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            new StringBuilder().append("root = ").append(root);
            try {

                scanStorageRoots();
                File[] listFiles = AppUtils.listFiles(root);
                scanDirectory(root, listFiles);
            } catch (Exception unused) {

            }

            // Albums from all passes are sorted together once every scan has finished.
            Collections.sort(albums, new MainFileSortComparator(this));

            try {
                // Holds the scan screen for three more seconds after the work is done before
                // onPostExecute runs.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The result is not used; the scan output is the static albums list.
            return null;
        }

        public void onPostExecute(ArrayList<Object> arrayList) {
            super.onPostExecute(arrayList);
            MainActivity.this.countText.setText("");
            countText.setVisibility(View.GONE);
            MainActivity.this.loadingText.setVisibility((View.GONE));
            MainActivity.this.scanGif.pause();
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            new File(file, "DemoPicture.jpg");
            Intent intent;
            // An empty albums list after the scan leads to the no-file screen instead of the album
            // list.
            if (MainActivity.albums.size() == 0) {
                intent = new Intent(MainActivity.this.getApplicationContext(), NoFileActiviy.class);
            } else {
                intent = new Intent(MainActivity.this.getApplicationContext(), AlbumActivity.class);
            }
            MainActivity.this.startActivity(intent);
            // Finishing means Back from the next screen does not return to the scan screen.
            MainActivity.this.finish();
        }

        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            MainActivity.this.countText.setText(String.valueOf(numArr[0]));
        }

        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Wraps the base context so this activity uses the app's font wrapper.
     */
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Any denied permission shows a toast and closes the activity; a grant makes sure the
        // recovery directory exists, and once all are granted the waiting scan starts.
        if (i == 100) {
            for (int i2 = 0; i2 < iArr.length; i2++) {
                if (iArr.length <= 0 || iArr[i2] != 0) {
                    Toast.makeText(MainActivity.this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    File file = new File(RecoveryDirectory.recoveryPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            }
            if (iArr.length > 0 && !isFinishing()) {
                this.scanTask.execute(new String[0]);
            }
        }
    }
}
