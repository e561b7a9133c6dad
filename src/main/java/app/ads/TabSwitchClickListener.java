package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Shows the settings panel, hides the scan and gallery panels, and highlights the first tab.
 */
public class TabSwitchClickListener implements View.OnClickListener {

  public final Master master;
  public final LinearLayout firstTab;
  public final LinearLayout secondTab;
  public final LinearLayout thirdTab;

  public TabSwitchClickListener(Master master, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab) {
    this.master = master;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  @Override
  public void onClick(View v) {
    master.mainScroll.setVisibility(View.VISIBLE);
    master.settingLayout.setVisibility(View.VISIBLE);

    // The fade runs after settingLayout is made visible; otherwise it would animate a hidden view.
    YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(master.settingLayout);
    master.scanLayout.setVisibility(View.GONE);
    master.galleryLayout.setVisibility(View.GONE);

    // All three backgrounds are reset, so exactly one tab stays highlighted whichever was active
    // before.
    firstTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back_clicked));
    secondTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
    thirdTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
  }
}
