// Stand-in for androidx.multidex's MultiDexApplication (androidx is not served here): a plain
// Application, as one class path needs no extra dex files installed.
package androidx.multidex;

import android.app.Application;

/**
 * Skips MultiDex.install, which androidx's attachBaseContext calls.
 */
public class MultiDexApplication extends Application {
}
