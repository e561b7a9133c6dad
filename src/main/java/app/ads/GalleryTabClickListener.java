/*
 * Switches Master to its gallery screen when the gallery tab is tapped: it hides the main scroll
 * and the other panels, marks only galleryTab as selected, then empties Master's result lists and
 * runs a new ScanTask to refill them. All the state it touches is held by Master, and the three
 * tab layouts are passed in so that each click can reset their backgrounds.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Click handler for the gallery tab. It hides every other screen, highlights galleryTab and starts
 * a fresh scan.
 */
public class GalleryTabClickListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout settingTab;
    public final LinearLayout galleryTab;
    public final LinearLayout scanTab;

    public GalleryTabClickListener(Master master, LinearLayout settingTab, LinearLayout galleryTab, LinearLayout scanTab) {
        this.master = master;
        this.settingTab = settingTab;
        this.galleryTab = galleryTab;
        this.scanTab = scanTab;
    }

    @Override
    public void onClick(View view) {

        master.mainScroll.setVisibility(View.GONE);
        master.settingLayout.setVisibility(View.GONE);
        master.scanLayout.setVisibility(View.GONE);
        master.galleryLayout.setVisibility(View.VISIBLE);

        // Each of the three backgrounds is set on every click, so the highlight is right whichever
        // tab was selected before.
        settingTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
        galleryTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back_clicked));
        scanTab.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));


        // Both lists are emptied before the scan starts so earlier results are not repeated. A new
        // ScanTask is created on every click rather than reusing the old one.
        master.fileList.clear();
        master.mp4Files.clear();
        master.scanTask = master.new ScanTask();
        master.scanTask.execute();
    }
}
