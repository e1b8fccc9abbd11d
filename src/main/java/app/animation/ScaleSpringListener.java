/*
 * Turns each spring update into a uniform scale of the view, setting X and Y to the same value.
 */
package app.animation;

import android.view.View;

import com.ufreedom.uikit.FloatingTextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class ScaleSpringListener extends SimpleSpringListener {
    public final SpringTransitionBase floatingAnimator;
    public final FloatingTextView view;

    public ScaleSpringListener(SpringTransitionBase floatingAnimator, FloatingTextView view) {
        super();
        this.floatingAnimator = floatingAnimator;
        this.view = view;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // Interpolating from 0 to 1 leaves the value unchanged, so a spring at 0.6 scales the view
        // to 0.6.
        float scale = this.floatingAnimator.transition(((float)spring.getCurrentValue()), 0f, 1f);
        View target = this.view;
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
