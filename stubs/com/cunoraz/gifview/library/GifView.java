// Stand-in for the GifView library (an AAR, not served here): no GIF is decoded; a plain
// placeholder, one solid circle with no animation, shows where it plays, and a hidden view is
// not drawn. With no frames to run, play() and pause() have nothing to start or stop.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one solid circle and decodes no frames, unlike GifView, which shows the GIF itself.
 */
public class GifView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    public void play() {
    }

    public void pause() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
