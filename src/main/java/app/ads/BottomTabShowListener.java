package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Click handler for a bottom tab. It shows the scan screen inside the main scroll and marks
 * tabActive as the selected tab.
 */
public class BottomTabShowListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout tabFirst;
    public final LinearLayout tabSecond;
    public final LinearLayout tabActive;

    public BottomTabShowListener(Master master, LinearLayout tabFirst, LinearLayout tabSecond, LinearLayout tabActive) {
        this.master = master;
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.tabActive = tabActive;
    }

    @Override
    public void onClick(View view) {

        // mainScroll must be made visible again because BottomTabScanListener hides it. The
        // setting and gallery layouts are hidden so only scanLayout shows.
        master.mainScroll.setVisibility(View.VISIBLE);
        master.settingLayout.setVisibility(View.GONE);
        master.galleryLayout.setVisibility(View.GONE);
        master.scanLayout.setVisibility(View.VISIBLE);

        tabFirst.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
        tabSecond.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
        tabActive.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back_clicked));

        // Plays a single 700 ms fade-in with no repeats.
        YoYo.with(Techniques.FadeIn)
                .duration(700)
                .repeat(0)
                .playOn(master.scanLayout);

    }
}
