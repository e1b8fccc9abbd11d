/*
 * Runs a pop-and-drift animation on a FloatingTextView. A bouncy spring grows the view from zero
 * to full size while two ValueAnimators move it by translateX and translateY over duration and a
 * third fades it out. The view is reset to origin, opaque and zero scale before anything starts.
 * When either move finishes, its listener snaps that axis back to zero and leaves the view fully
 * transparent.
 */
package net.fenrolia.surveyapp.ui.custom

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.animation.SpringTransitionBase
import com.ufreedom.uikit.FloatingTextView

class TranslateXYFloatingAnimator(private val translateY : Float,
                                  private val translateX : Float,
                                  private val duration: Long
) : SpringTransitionBase() {
    override fun applyFloatingAnimation(view: FloatingTextView) {
        // The reset makes each run start from the same state, even if the view was left
        // mid-animation.
        view.translationY = 0f
        view.alpha = 1f
        view.scaleX = 0f
        view.scaleY = 0f
        // Bounciness 10 and speed 15 set how far the scale overshoots before it settles.
        val spring = createSpringByBouncinessAndSpeed(10.0, 15.0)
        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring) {
                val value = spring.currentValue
                // The spring's current value is mapped through the base class's transition helper
                // onto the 0 to 1 range and applied as both scales.
                val animatableValue = transition(value.toFloat(), 0f, 1f)
                view.scaleX = animatableValue
                view.scaleY = animatableValue
            }
        })

        val translateYOutAnimator = ValueAnimator.ofFloat(0f, translateY)
        // The 50 ms delay lets the scale pop begin before the view starts moving.
        translateYOutAnimator.startDelay = 50L
        translateYOutAnimator.duration = duration
        translateYOutAnimator.addUpdateListener { animation ->
            view.translationY =
                (animation.animatedValue as Float)
        }
        translateYOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Resets the position for the next run and keeps the finished view hidden,
                // whatever alpha the fade left.
                view.translationY = 0f
                view.alpha = 0f
            }
        })

        val translateXOutAnimator = ValueAnimator.ofFloat(0f, translateX)
        translateXOutAnimator.startDelay = 50L
        translateXOutAnimator.duration = duration
        translateXOutAnimator.addUpdateListener { animation ->
            view.translationX =
                (animation.animatedValue as Float)
        }
        translateXOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.translationX = 0f
                view.alpha = 0f
            }
        })

        //Fade out
        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        // The fade has no start delay, so it ends 50 ms before the two moves do.
        fadeOutAnimator.duration = duration
        fadeOutAnimator.addUpdateListener { animation -> view.alpha = (animation.animatedValue as Float) }

        // Setting the end value is what starts the spring moving from its current value toward 1.
        spring.endValue = 1.0
        fadeOutAnimator.start()
        translateYOutAnimator.start()
        translateXOutAnimator.start()
    }
}
