package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.LinkedList;

/**
 * Scans queued batches of paths, one connect/disconnect cycle per batch.
 */
public class MediaScanQueue implements MediaScannerConnection.MediaScannerConnectionClient {
	
	public MediaScannerConnection connection;
	public LinkedList <String[]> queue = new LinkedList<String[]>();
	public int scannedCount = 0;
	public String[] currentFiles;
	
	public MediaScanQueue(Context context) {
		// The application context keeps the connection from holding an Activity.
		connection = new MediaScannerConnection(context.getApplicationContext(), this);
	}
	
	@Override
	public void onMediaScannerConnected() {
		for (String path : currentFiles) {
			String ext = MimeTypeMap.getFileExtensionFromUrl(path);
			// The MIME type is null for unknown extensions; scanFile then goes by the extension.
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			connection.scanFile(path, mimeType);
		}
		
	}
	
	public final void processQueue() {
		// Starts a batch only when idle; a running batch resumes the queue from onScanCompleted.
		// currentFiles is set until its batch ends, also while the connect is still pending.
		if (currentFiles == null && queue.size() > 0) {
			currentFiles = queue.remove(0);
			connection.connect();
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scannedCount++;
		// A batch ends when completions match its path count, e.g. 3 paths need 3.
		if (scannedCount == currentFiles.length) {
			connection.disconnect();
			scannedCount = 0;
			currentFiles = null;
			// Runs after disconnect and the reset of currentFiles, so that the next batch can start.
			processQueue();
		}
	}
}
