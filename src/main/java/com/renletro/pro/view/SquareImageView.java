/*
 * Keeps image cells square by measuring both sides from the width the view is given.
 */
package com.renletro.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as tall as it is wide, so the photo cells of a grid stay square.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is used for both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Since the width spec was passed for the height too, the parent's height limit plays no
        // part; a cell measured 120 px wide is set to 120 by 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
