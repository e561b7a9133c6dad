/*
 * On click, plays a 700 ms ZoomIn animation once on the given layout, with no repeats, and opens
 * WebViewPrivacyPolicyActivity as soon as the animation has begun.
 */
package app.ads;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.WebViewPrivacyPolicyActivity;
import com.renletro.pro.Master;

public class PrivacyPolicyClickListener implements View.OnClickListener {

  public final Master activity;
  public final LinearLayout layout;

  public PrivacyPolicyClickListener(Master activity, LinearLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }

  @Override public void onClick(View v) {
    YoYo.with(Techniques.ZoomIn)
        .duration(700)
        .repeat(0)
        .playOn(layout);
    Intent intent = new Intent(activity.getApplicationContext(), WebViewPrivacyPolicyActivity.class);
    activity.startActivity(intent);
  }
}
