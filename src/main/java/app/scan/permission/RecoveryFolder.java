/*
 * Gives a fixed recovery folder path under the external storage root. The path is built once, when
 * the class loads.
 */
package app.scan.permission;

import android.os.Environment;

import java.io.File;

public class RecoveryFolder {

	public static final String recoveryPath = Environment.getExternalStorageDirectory() + File.separator + "RenleTro";
	
}
