/*
 * Opens Master's language dialog when tapped and plays a zoom-in on the given card as feedback.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renletro.pro.Master;

public class LanguageSettingClickListener implements View.OnClickListener {
    public final Master master;
    /**
     * The view the zoom-in plays on; the click itself can come from any view this listener is set
     * on.
     */
    public final LinearLayout card;

    public LanguageSettingClickListener(Master master, LinearLayout card) {
        this.master = master;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // The 700 ms zoom-in on card does not delay the dialog, which opens straight away on the
        // next line.
        YoYo.with(Techniques.ZoomIn).duration(700).repeat(0).playOn(card);
        master.showLanguageDialog();
    }
}
