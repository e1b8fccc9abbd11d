package app.animation;

import android.view.View;

import floating.FloatingTarget;

import spring.AnimatedSpring;
import spring.SpringUpdateListener;

/**
 * Resizes the target each frame to follow the spring's current position.
 */
public final class ScaleSpringListener extends SpringUpdateListener {
    public final FloatingAnimator floatingAnimator;
    public final FloatingTarget view;

    public ScaleSpringListener(FloatingAnimator floatingAnimator, FloatingTarget view) {
        super();
        this.floatingAnimator = floatingAnimator;
        this.view = view;
    }

    @Override
    public final void onSpringUpdate(AnimatedSpring spring) {
        float scale = this.floatingAnimator.transition(((float)spring.state.position), 0f, 1f);
        View target = this.view;
        // Both axes get the same value, so the target keeps its proportions.
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
