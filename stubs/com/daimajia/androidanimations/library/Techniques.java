// Stand-in for AndroidViewAnimations' Techniques (an AAR, not served here): the two effects the
// app plays, each made as a framework view animation.
package com.daimajia.androidanimations.library;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public enum Techniques {
    FadeIn,
    ZoomIn;

    public Animation animation() {
        if (this == FadeIn) {
            return new AlphaAnimation(0f, 1f);
        }
        // Grows from half size about the centre while fading in
        AnimationSet zoom = new AnimationSet(true);
        // These are view animations, unlike the library's property animators, so the view's
        // properties are left unchanged afterwards.
        zoom.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        zoom.addAnimation(new AlphaAnimation(0f, 1f));
        return zoom;
    }
}
