// Stand-in for androidx.cardview's CardView (androidx is not served here): a plain FrameLayout
// that holds the card's content.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * No rounded background or elevation is drawn, unlike androidx's CardView.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
