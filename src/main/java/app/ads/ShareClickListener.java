/*
 * On a tap, plays a 700 ms zoom-in on card and, without waiting for it to finish, starts a system
 * chooser with a plain-text share intent.
 */
package app.ads;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;

/**
 * After a zoom-in on card, this opens a chooser for sharing the app's store page link.
 */
public class ShareClickListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout card;

    public ShareClickListener(Master master, LinearLayout card) {
        this.master = master;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(card);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The link is built from this app's package name, like the rate row's market link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + master.getApplicationContext().getPackageName());
        // The shared text is the store details URL ending in id= followed by the package name,
        // read from the application context at click time; createChooser makes the system ask for
        // a target app on every share.
        master.startActivity(Intent.createChooser(shareIntent, "Share via..."));
    }
}
