// Stand-in for the AdMob SDK's AdListener (an ad service, not rebuilt): the ad events, all empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void f() {
    }

    /** Failed to load, with the error code (3: no ad). */
    public void g(int errorCode) {
    }

    public void j() {
    }

    /** Loaded. */
    public void k() {
    }

    public void l() {
    }

    public void m() {
    }
}
