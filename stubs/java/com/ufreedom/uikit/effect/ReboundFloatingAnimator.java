/* Stand-in for FloatingText (com.ufreedom.uikit), which no registry here serves: base of floating animations driven by Facebook Rebound springs. */
package com.ufreedom.uikit.effect;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

/** Owns a Rebound {@link SpringSystem} (paced by the Choreographer, so build it on a Looper thread, normally the main one). */
public abstract class ReboundFloatingAnimator implements FloatingAnimator {
    protected SpringSystem springSystem;

    public ReboundFloatingAnimator() {
        springSystem = SpringSystem.create();
    }

    /** A new spring of this animator's system, configured by Rebound's bounciness/speed conversion. It starts at rest at 0. */
    public Spring createSpringByBouncinessAndSpeed(double bounciness, double speed) {
        return springSystem.createSpring().setSpringConfig(SpringConfig.fromBouncinessAndSpeed(bounciness, speed));
    }

    /** Maps {@code progress} linearly from 0..1 onto start..end (values outside 0..1 extrapolate). */
    public float transition(float progress, float startValue, float endValue) {
        return (float) SpringUtil.mapValueFromRangeToRange(progress, 0, 1, startValue, endValue);
    }
}
