package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;

/**
 * After a zoom-in on card, this opens the developer page in the Play Store app, or in a browser
 * when that app is absent.
 */
public class DeveloperStoreClickListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout card;

    public DeveloperStoreClickListener(Master master, LinearLayout card) {
        this.master = master;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(card);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        // setPackage limits the intent to the Play Store app, so a browser is not offered. Without
        // that app installed, the page opens in a browser instead.
        intent.setPackage("com.android.vending");
        try {
            master.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            master.startActivity(intent.setPackage(null));
        }
    }
}
