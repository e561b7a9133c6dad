/*
 * On click, plays a zoom-in on the card and offers a chooser of email apps with a prefilled
 * feedback message.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;

public class FeedbackEmailClickListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout card;

    public FeedbackEmailClickListener(Master master, LinearLayout card) {
        this.master = master;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(card);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI with ACTION_SENDTO limits handlers to email apps; the recipient comes
        // from EXTRA_EMAIL rather than from the URI.
        emailIntent.setData(Uri.parse("mailto:"));
        String[] recipients = {"feedback@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for app Turbo Recovery /V4");
        // The chooser asks the user to pick an app each time instead of using a default handler.
        master.startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }
}
