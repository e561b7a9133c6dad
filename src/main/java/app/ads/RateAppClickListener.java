package app.ads;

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
    // Store app, and startActivity throws ActivityNotFoundException when that app is absent.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName()));
    intent.setPackage("com.android.vending");
    activity.startActivity(intent);
  }
}
