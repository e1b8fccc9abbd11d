/*
 * Base for animators that build Rebound springs from a bounciness and a speed, and that map spring
 * progress onto a value range; each instance creates one SpringSystem, and every spring it makes
 * comes from that system.
 */
package app.animation;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public abstract class SpringTransitionBase implements com.ufreedom.uikit.effect.FloatingAnimator {
    protected SpringSystem springSystem;

    public SpringTransitionBase() {
        super();
        this.springSystem = SpringSystem.create();
    }

    public Spring createSpringByBouncinessAndSpeed(double bounciness, double speed) {
        Spring spring = this.springSystem.createSpring();
        // Map bounciness and speed onto the tension and friction of the spring configuration
        double baseFriction = 0.0;
        // Worked example with bounciness 10 and speed 15: the factor is 10/1.7/20*0.8 ≈ 0.235 and
        // tension is 15/1.7/20*199.5+0.5 ≈ 88.5, so the top band gives a base friction of about
        // 13.09; blend is about 0.415, so friction is about 0.585*13.09+0.004 ≈ 7.66.
        double bouncinessFactor = (bounciness / 1.7 - 0.0) / 20.0 * 0.8 + 0.0;
        double tension = (speed / 1.7 - 0.0) / 20.0 * 199.5 + 0.5;
        if (tension <= 18.0) {
            baseFriction = 1.28 + (0.64 * tension + (Math.pow(tension, 3.0) * 0.0007 - Math.pow(tension, 2.0) * 0.031));
        } else if (tension > 18.0 && tension <= 44.0) {
            baseFriction = 0.36 * tension + (Math.pow(tension, 3.0) * 4.4e-05 - Math.pow(tension, 2.0) * 0.006) + 2.0;
        } else if (tension > 44.0) {
            baseFriction = 5.84 + (0.1078 * tension + (Math.pow(tension, 3.0) * 4.5e-07 - Math.pow(tension, 2.0) * 0.000332));
        }
        double blend = 2.0 * bouncinessFactor - bouncinessFactor * bouncinessFactor;
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, (1.0 - blend) * baseFriction + 0.01 * blend));
        return spring;
    }

    /**
     * Linear interpolation: progress 0 gives start and 1 gives end, so 0.25 from 0 to 200 gives
     * 50; values outside 0..1 go past the ends.
     */
    public float transition(float value, float start, float end) {
        double progress = value;
        double from = start;
        double to = end;
        return ((float)(from + (progress - 0.0) / 1.0 * (to - from)));
    }
}
