/*
 * Returns Master to its scan screen: it shows the main scroll with only scanLayout inside it,
 * gives scanTab the clicked background and the other two tabs the plain one, and fades scanLayout
 * in. Unlike the gallery tab's listener, it starts no scan and leaves Master's result lists as
 * they are. The panels it hides are the same Master fields that the other tab listeners show.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Click handler for the scan tab. It shows the scan screen inside the main scroll and marks
 * scanTab as the selected tab.
 */
public class ScanTabClickListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout settingTab;
    public final LinearLayout galleryTab;
    public final LinearLayout scanTab;

    public ScanTabClickListener(Master master, LinearLayout settingTab, LinearLayout galleryTab, LinearLayout scanTab) {
        this.master = master;
        this.settingTab = settingTab;
        this.galleryTab = galleryTab;
        this.scanTab = scanTab;
    }

    @Override
    public void onClick(View view) {

        // mainScroll must be made visible again because GalleryTabClickListener hides it. The
        // setting and gallery layouts are hidden so only scanLayout shows.
        master.mainScroll.setVisibility(View.VISIBLE);
        master.settingLayout.setVisibility(View.GONE);
        master.galleryLayout.setVisibility(View.GONE);
        master.scanLayout.setVisibility(View.VISIBLE);

        // Backgrounds are set on all three tabs, not just the new one, so the previously selected
        // tab loses its highlight.
        settingTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
        galleryTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
        scanTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back_clicked));

        // Plays a single 700 ms fade-in with no repeats.
        YoYo.with(Techniques.FadeIn)
                .duration(700)
                .repeat(0)
                .playOn(master.scanLayout);

    }
}
