// Stand-in for Lottie's LottieAnimationView (an AAR, not served here): no animation file is
// played; a plain placeholder, one solid circle with no animation, shows where it runs, and a
// hidden view is not drawn.
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one solid circle and plays nothing, unlike Lottie, which renders its animation file here.
 */
public class LottieAnimationView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
