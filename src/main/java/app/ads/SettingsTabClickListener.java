/*
 * Switches Master to its settings panel: it shows the main scroll and settingLayout, fades the
 * panel in, hides scanLayout and galleryLayout, and moves the tab highlight to settingTab. It
 * shares Master's panel fields with the scan and gallery tab listeners, each of which leaves one
 * panel visible.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Shows the settings panel, hides the scan and gallery panels, and highlights the settings tab.
 */
public class SettingsTabClickListener implements View.OnClickListener {

  public final Master master;
  public final LinearLayout settingTab;
  public final LinearLayout galleryTab;
  public final LinearLayout scanTab;

  public SettingsTabClickListener(Master master, LinearLayout settingTab, LinearLayout galleryTab, LinearLayout scanTab) {
    this.master = master;
    this.settingTab = settingTab;
    this.galleryTab = galleryTab;
    this.scanTab = scanTab;
  }

  @Override
  public void onClick(View v) {
    // mainScroll is shown as well, since the gallery tab's listener sets it to GONE.
    master.mainScroll.setVisibility(View.VISIBLE);
    master.settingLayout.setVisibility(View.VISIBLE);

    // The fade runs after settingLayout is made visible; otherwise it would animate a hidden view.
    YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(master.settingLayout);
    // Hiding these two after the fade has started does not affect the fade, which plays only on
    // settingLayout.
    master.scanLayout.setVisibility(View.GONE);
    master.galleryLayout.setVisibility(View.GONE);

    // All three backgrounds are reset, so exactly one tab stays highlighted whichever was active
    // before.
    settingTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back_clicked));
    galleryTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
    scanTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
  }
}
