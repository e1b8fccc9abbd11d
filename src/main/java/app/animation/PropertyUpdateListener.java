/*
 * Writes each frame of a float ValueAnimator onto a FloatingTextView, picking the property by the
 * mode fixed at construction: mode 0 drives vertical translation, and any other mode drives alpha.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.ufreedom.uikit.FloatingTextView;

public final class PropertyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch(this.mode) {
            case 0: {
                // getAnimatedValue must box a Float, as ofFloat animators do; any other type
                // throws ClassCastException here.
                float translation = ((float)(((Float)valueAnimator.getAnimatedValue())));
                FloatingTextView target = this.target;
                target.setTranslationY(translation);
                return;
            }
            default: {
                float alpha = ((float)(((Float)valueAnimator.getAnimatedValue())));
                this.target.setAlpha(alpha);
                return;
            }
        }
    }

    public final int mode;
    public final FloatingTextView target;

    public PropertyUpdateListener(FloatingTextView target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
}
