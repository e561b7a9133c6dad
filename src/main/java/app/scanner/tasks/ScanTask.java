/*
 * Finds candidate image files for the normal scan. doInBackground starts scanDirectory at the
 * external storage root. scanDirectory recurses depth-first into folders and tests each file,
 * adding matches to found and posting the running count after each match. When the walk ends, the
 * same found list is sent in message 1000, so the receiver gets the list object this task built.
 */
package app.scanner.tasks;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import app.data.PathEntry;
import app.scan.permission.RecoveryFolder;
import app.util.AppUtils;

import com.renletro.pro.two.Activities.ScannerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks external storage for images on a background thread. Reports to the handler: code 3000
 * with the number found so far after each find, and code 1000 with the list of entries, none
 * selected, at the end.
 */
public class ScanTask extends AsyncTask<String, Void, Void> {

    public ScannerActivity activity;
    public Handler handler;
    /**
     * Filled only on the background thread; after message 1000 it is shared with the handler's
     * receiver.
     */
    public ArrayList<PathEntry> found = new ArrayList<>();

    public ScanTask(ScannerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * The parameter names the kind of scan; the activity always asks for "all".
     */
    @Override
    public Void doInBackground(String... params) {
        scanDirectory(AppUtils.listFiles(Environment.getExternalStorageDirectory().getAbsolutePath()));
        handler.sendMessage(handler.obtainMessage(1000, found));
        return null;
    }

    public void scanDirectory(File[] files) {
        // AppUtils.listFiles gives an empty array for a folder it cannot read, so it is skipped.
        for (File file : files) {
            // Folders are compared to recoveryPath as text, so only a folder whose path equals it
            // exactly is skipped, and its subfolders are skipped with it.
            if (file.isDirectory()) {
                // Files already recovered are not offered again.
                if (!file.getPath().equals(RecoveryFolder.recoveryPath))
                    scanDirectory(AppUtils.listFiles(file.getPath()));
            } else {
                // Reads only the header; a width or height of -1 means it is not an image.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                String path = file.getPath();
                // Bounds are checked first, and with && the extension and size tests run only when
                // the header decoded; extensions are matched case-sensitively, so NAME.JPG is left
                // out.
                if (options.outWidth != -1 && options.outHeight != -1
                        && (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif"))
                        // Files of 10000 bytes or less are left out, as in the other scans.
                        && file.length() > 10000) {
                    found.add(new PathEntry(path, false));
                    handler.sendMessage(handler.obtainMessage(3000, String.valueOf(found.size())));
                }
            }
        }
    }
}
