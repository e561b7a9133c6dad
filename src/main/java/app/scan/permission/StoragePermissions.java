/*
 * Lists the permissions requested together. INTERNET is a normal permission, granted at install
 * rather than at runtime.
 */
package app.scan.permission;

import android.Manifest;

public class StoragePermissions {
	
	public static final String[] permissions = new String[] {
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.INTERNET
	};
	
}
