/*
 * Copies each selected photo or video into the recovery folder on a background thread while a
 * loading dialog that cannot be cancelled stays on screen. onPreExecute creates and shows the
 * dialog. doInBackground copies the files in list order and publishes a running number, and
 * onProgressUpdate writes that number into the dialog's text. onPostExecute closes the dialog and
 * calls the callback. onProgressUpdate reads the dialog that onPreExecute created, so the task
 * must be started through execute and its normal callback order.
 */
package app.restore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;

import app.gallery.model.Photo;
import app.media.MediaScanQueue;
import app.ui.loading.LoadingDialog;
import app.util.FileScanner;
import app.util.RecoveryDirectory;

import com.renletro.pro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RestoreTask extends AsyncTask<String, Integer, String> {

    /**
     * Called once after every copy has been tried and the dialog is closed; no result or count is
     * passed.
     */
    public interface RestoreCallback {
        void onFinished();
    }

    public Context context;
    public RestoreCallback callback;
    public LoadingDialog loadingDialog;
    public ArrayList<Photo> files;
    public TextView restoreNumberView;
    /**
     * Holds the list position of the last copy that succeeded, not a success count: if item 2 of 3
     * fails and item 3 succeeds, it still ends at 3.
     */
    public int restoredCount = 0;

    public RestoreTask(Context context, ArrayList<Photo> files, RestoreCallback callback) {
        this.context = context;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public String doInBackground(String... params) {
        for (int i = 0; i < files.size(); i++) {
            File from = new File(files.get(i).path);
            File recoveryDir = new File(RecoveryDirectory.recoveryPath);

            // The name is the text after the last "/" of the source path, e.g.
            // "/sdcard/DCIM/.thumb/abc123" gives "abc123". The check below is case-sensitive, so
            // that name becomes "abc123.jpg", "a.png" becomes "a.png.jpg" and "IMG.JPG" becomes
            // "IMG.JPG.jpg".
            File target = new File(RecoveryDirectory.recoveryPath + File.separator
                    + files.get(i).path
                    .substring(files.get(i).path.lastIndexOf("/") + 1));

            // Files without a known image extension get ".jpg"; videos keep their ".mp4" name
            if (!target.getName().endsWith(".jpg")
                    && !target.getName().endsWith(".jpeg")
                    && !target.getName().endsWith(".gif")
                    && !target.getName().endsWith(".mp4")) {

                target = new File(RecoveryDirectory.recoveryPath
                        + File.separator
                        + files.get(i).path.substring(files.get(i).path.lastIndexOf("/") + 1)
                        + ".jpg");

            }

            // A new queue is made for each file and holds only this one target path.
            MediaScanQueue mediaScanQueue = new MediaScanQueue(context);
            mediaScanQueue.queue.add(new String[]{target.getPath()});
            mediaScanQueue.processQueue();

            try {
                // The folder is created only when the target file is missing. An existing target
                // is overwritten, because FileOutputStream truncates it.
                if (!target.exists()) {
                    recoveryDir.mkdirs();
                }

                // try-with-resources closes both channels even when transferTo throws.
                try (FileChannel fromChannel = new FileInputStream(from).getChannel();
                     FileChannel toChannel = new FileOutputStream(target).getChannel()) {
                    fromChannel.transferTo(0, fromChannel.size(), toChannel);
                }

                // The scan broadcast is sent only on KITKAT and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(target));
                    context.sendBroadcast(scanIntent);
                }

                new FileScanner(context, target);
                // Reached only after the copy returned without an IOException, so a failed file
                // does not move the count or the progress text.
                restoredCount = i + 1;
                publishProgress(restoredCount);

            } catch (IOException e) {

                // An IOException is printed and the loop goes on to the next file.
                e.printStackTrace();
            }
        }
        try {
            // A fixed 2-second pause keeps the dialog on screen after the last copy, even when the
            // list is empty.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // The dialog is dismissed only while it is showing, and any exception is swallowed so
            // the callback below still runs.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception exception) {
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        restoreNumberView = loadingDialog.findViewById(R.id.tvNumber);
        // values[0] is the restoredCount passed to publishProgress, formatted with the
        // restoring_number_format string.
        restoreNumberView.setText(String.format(context.getString(R.string.restoring_number_format), values[0]));
    }
}
