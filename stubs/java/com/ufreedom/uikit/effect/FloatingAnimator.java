/* Stand-in for FloatingText (com.ufreedom.uikit), which no registry here serves: the animation applied to a floating text once it is placed over its anchor. */
package com.ufreedom.uikit.effect;

import com.ufreedom.uikit.FloatingTextView;

public interface FloatingAnimator {
    /**
     * Starts the animation of {@code view} (translation, scale, alpha). The floating text is removed from the window
     * once the animation has brought its alpha to 0.
     */
    void applyFloatingAnimation(FloatingTextView view);
}
