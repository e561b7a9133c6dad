// Stand-in for AndroidViewAnimations' YoYo (an AAR, not served here): plays a technique on a view
// as a framework view animation, with the duration and repeat count asked for.
package com.daimajia.androidanimations.library;

import android.view.View;
import android.view.animation.Animation;

public class YoYo {

    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {

        public final Techniques technique;
        public long duration = 1000;
        public int repeat;

        public AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer repeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        /**
         * Returns nothing, where the library gives back a handle that can stop the animation.
         */
        public void playOn(View view) {
            Animation animation = technique.animation();
            animation.setDuration(duration);
            animation.setRepeatCount(repeat);
            view.startAnimation(animation);
        }
    }
}
