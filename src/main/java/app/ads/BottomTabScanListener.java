package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Click handler for the gallery tab. It hides every other screen, highlights tabSecond and starts
 * a fresh scan.
 */
public class BottomTabScanListener implements View.OnClickListener {
    public final Master master;
    public final LinearLayout tabFirst;
    public final LinearLayout tabSecond;
    public final LinearLayout tabActive;

    public BottomTabScanListener(Master master, LinearLayout tabFirst, LinearLayout tabSecond, LinearLayout tabActive) {
        this.master = master;
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.tabActive = tabActive;
    }

    @Override
    public void onClick(View view) {

        master.mainScroll.setVisibility(View.GONE);
        master.settingLayout.setVisibility(View.GONE);
        master.scanLayout.setVisibility(View.GONE);
        master.galleryLayout.setVisibility(View.VISIBLE);

        tabFirst.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));
        tabSecond.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back_clicked));
        tabActive.setBackgroundDrawable(master.getResources().getDrawable(R.drawable.bottombar_back));


        // Both lists are emptied before the scan starts so earlier results are not repeated. A new
        // ScanTask is created on every click rather than reusing the old one.
        master.fileList.clear();
        master.mp4Files.clear();
        master.scanTask = master.new ScanTask();
        master.scanTask.execute();
    }
}
