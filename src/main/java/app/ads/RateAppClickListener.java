package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;

public class RateAppClickListener implements View.OnClickListener {

  public final Master activity;
  public final LinearLayout layout;

  public RateAppClickListener(Master activity, LinearLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }

  @Override public void onClick(View v) {
    YoYo.with(Techniques.ZoomIn)
        .duration(700)
        .repeat(0)
        .playOn(layout);
    // Opens a market URI built from this app's package name. setPackage limits it to the Play
    // Store app; when that app is absent, the same page opens on the web instead.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
    intent.setPackage("com.android.vending");
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
    }
  }
}
