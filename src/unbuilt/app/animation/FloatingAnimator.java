/*
 * Floating effect for a target: over 1500 ms the target rises 200 px and fades from opaque to
 * transparent, while a spring with bounciness 10 and speed 15 drives its scale up from zero. The
 * properties are reset first, so each call starts from the same state.
 */
package app.animation;

import android.animation.ValueAnimator;

import animators.TargetAnimatorListener;

import floating.FloatingTarget;

import spring.AnimatedSpring;

public final class FloatingAnimator extends SpringTransitionBase {
    public final long duration;
    public final float translationDistance;

    public FloatingAnimator() {
        super();
        this.translationDistance = -200f;
        this.duration = 1500L;
    }

    @Override  // floating.FloatingAnimation
    public final void applyFloatingAnimation(FloatingTarget target) {
        target.setTranslationY(0f);
        target.setAlpha(1f);
        target.setScaleX(0f);
        target.setScaleY(0f);
        double bounciness = 10d;
        double speed = 15d;
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(new float[]{0f, this.translationDistance});
        long duration = this.duration;
        translationAnimator.setDuration(duration);
        // The translation starts 50 ms after the fade, so it also ends about 50 ms later.
        translationAnimator.setStartDelay(50L);
        translationAnimator.addUpdateListener(new PropertyUpdateListener(target, 0));
        translationAnimator.addListener(new TargetAnimatorListener(target, 3));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{1f, 0f});
        alphaAnimator.setDuration(duration);
        alphaAnimator.addUpdateListener(new PropertyUpdateListener(target, 1));
        AnimatedSpring spring = this.createSpringByBouncinessAndSpeed(bounciness, speed);
        // Scale X and Y both follow the spring's current value one to one, through
        // transition(value, 0, 1).
        ScaleSpringListener scaleListener = new ScaleSpringListener(this, target);
        spring.listeners.add(scaleListener);
        spring.activate();
        alphaAnimator.start();
        translationAnimator.start();
    }
}
