/*
 * Runs the onboarding shown over the map screen. First the top tab bar, the bottom map panel and
 * their dividers slide in from off-screen. Then a chain of showcase overlays points at parts of
 * the UI, ending on a data notice that can only be closed with its button. The order is showIntro,
 * which posts prepareIntro after the map view lays out; prepareIntro, which parks the bars
 * off-screen and posts animateIntro; and animateIntro, which calls showTutorial once the slide-in
 * ends. Dismissing the notice writes the preference flags that needToShowIntro and
 * needToShowDataNotice read, then runs the caller's callback.
 */
package net.fenrolia.surveyapp.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import app.coverage.AppUtils
import androidx.core.content.ContextCompat
import app.databinding.MainActivityBinding
import app.databinding.MapScreenBaseBinding
import androidx.preference.PreferenceManager
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import app.sound.SoundEffects

import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.ui.settings.SettingsFragment

import uk.co.deanwild.materialshowcaseview.R as ShowcaseR

/**
 * Holds the activity's and the map fragment's view bindings so that it can move views owned by
 * both layouts, and uses the activity for strings, colours, tabs and showcase construction.
 */
class TutorialViewer(private val activityBinding: MainActivityBinding,
                     private val fragmentBinding: MapScreenBaseBinding,
                     private val activity: MainActivity) {
    /**
     * Bound to the main looper, so the delayed preference write and the onComplete callback after
     * the notice is dismissed run on the UI thread.
     */
    private val threadHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The app-wide default preferences, holding the intro_shown, data_notice_shown and
     * data_notice_accepted flags.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    private fun prepareIntro(onComplete: () -> Unit) {
        // current sizes of the bars
        val topSize = activityBinding.tabLayout.height
        // These heights are only meaningful after layout, which is why showIntro reaches this
        // method through a post on the map view; before layout they would be zero and the bars
        // would not start off-screen.
        val topDividerSize = activityBinding.tabDivider.height
        val bottomSize = fragmentBinding.mapBottomPanel.height

        // make sure elements are where we expect them when shown.
        fragmentBinding.mapBottomPanel.translationY = bottomSize.toFloat()
        // The divider is pushed below the panel by the panel's height counted twice: with a 120 px
        // panel, the panel starts at 120 and the divider at 240, so both sit below the screen
        // edge.
        fragmentBinding.bottomDivider.translationY = (fragmentBinding.mapBottomPanel.height + bottomSize).toFloat()
        // Negative offsets lift the top bars above the screen: with a 56 px tab bar and a 2 px
        // divider, the tab bar starts at -56 and the divider at -58.
        activityBinding.tabLayout.translationY = (topSize * -1).toFloat()
        activityBinding.tabDivider.translationY = ((topSize + topDividerSize) * -1).toFloat()

        // make the bars visible
        fragmentBinding.mapBottomPanel.visibility = View.VISIBLE
        // The views are made visible only after they have been moved off-screen, so they never
        // show for a frame in their resting place before the slide starts.
        fragmentBinding.bottomDivider.visibility = View.VISIBLE
        activityBinding.tabLayout.visibility = View.VISIBLE
        activityBinding.tabDivider.visibility = View.VISIBLE

        // run the slide-in animation and sound
        fragmentBinding.mapBottomPanel.postDelayed({ -> animateIntro(onComplete) }, 0)
    }

    /**
     * Slides all four bars back to their resting place together, then hands over to the full
     * tutorial; the intro sound starts at the same moment as the slide.
     */
    private fun animateIntro(onComplete: () -> Unit) {
        // Each animator targets translation 0 and starts from the offset set in prepareIntro; all
        // four use the same 750 ms so the bars arrive together.
        val a1 = ObjectAnimator.ofFloat(fragmentBinding.mapBottomPanel, View.TRANSLATION_Y, 0F)
        a1.duration = 750

        val a2 = ObjectAnimator.ofFloat(fragmentBinding.bottomDivider, View.TRANSLATION_Y, 0F)
        a2.duration = 750

        val a3 = ObjectAnimator.ofFloat(activityBinding.tabLayout, View.TRANSLATION_Y, 0F)
        a3.duration = 750

        val a4 = ObjectAnimator.ofFloat(activityBinding.tabDivider, View.TRANSLATION_Y, 0F)
        a4.duration = 750

        // Captured by the listener below, because a cancelled AnimatorSet reports both
        // onAnimationCancel and onAnimationEnd; the flag makes sure showTutorial runs once either
        // way.
        var tutorialStarted = false
        var animatorSet = AnimatorSet()
        animatorSet.playTogether(a1, a2, a3, a4)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (tutorialStarted) return
                tutorialStarted = true
                // The full tutorial follows the intro, so dataNoticeOnly is false and the caller's
                // onComplete is passed on to run when the notice is dismissed.
                showTutorial(false, onComplete)
            }

            override fun onAnimationCancel(animation: Animator) {
                if (tutorialStarted) return
                tutorialStarted = true
                showTutorial(false, onComplete)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animatorSet.start()

        // sound
        val effects = SoundEffects.getInstance(activity)
        var id = effects.introSound
        // Played only when sound is enabled and loaded, at full volume on both channels, priority
        // 1, with no loop and at normal rate.
        if (effects.enabled && effects.loaded) effects.soundPool.play(id, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    /**
     * True until the notice has been dismissed once, since only the notice's dismiss handler
     * writes data_notice_shown.
     */
    fun needToShowDataNotice(): Boolean {
        return !preferences.getBoolean("data_notice_shown", false)
    }

    fun needToShowIntro(): Boolean {
        // Written together with the notice flags in the same dismiss handler, so finishing the
        // full tutorial or the notice-only path both clear this.
        return !preferences.getBoolean("intro_shown", false)
    }

    fun showIntro(onComplete: () -> Unit) {
        // Tabs stay disabled for the whole intro; this class does not turn them back on, so the
        // caller's onComplete must do it.
        activityBinding.tabLayout.enableTabs(false)
        activity.getTab(Screens.MAP)?.select()
        // Posting to the map view delays prepareIntro until the view hierarchy has been measured,
        // so the bar heights it reads are real.
        fragmentBinding.mapView.post{ -> prepareIntro(onComplete) }
    }

    /**
     * With dataNoticeOnly false it queues eight feature showcases and then the notice; with it
     * true only the notice is queued. Either way onComplete runs about one second after the notice
     * is dismissed.
     */
    fun showTutorial(dataNoticeOnly: Boolean, onComplete: () -> Unit) {
        val seq = MaterialShowcaseSequence(activity)

        if (!dataNoticeOnly) {
            val welcome = MaterialShowcaseView.Builder(activity)
            welcome.setTarget(fragmentBinding.mapView)
            // Shape values are passed through to the library as given; the welcome screens and the
            // final notice use 2, the panel and tab targets use 1.
            welcome.shape = 2
            val welcomeView = welcome.showcaseView
            MaterialShowcaseView.setDismissOnTouch(welcomeView, true)
            MaterialShowcaseView.setCircleColor(welcomeView, ContextCompat.getColor(activity, R.color.colorAccent))
            // This one-second delay only applies to the first showcase, giving the slide-in a
            // moment before the overlay appears; later steps use 0 or 50 ms.
            welcome.setDelay(1000)
            MaterialShowcaseView.setMaskColor(welcomeView, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(welcomeView, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(welcomeView, activity.getString(R.string.tutorial_welcome_title))
            MaterialShowcaseView.setContentText(welcomeView, activity.getString(R.string.tutorial_welcome_text))
            // Only this first step gets a dismiss button label; every other intro step sets only
            // dismiss-on-touch.
            MaterialShowcaseView.setDismissText(welcomeView, activity.getString(R.string.tutorial_welcome_dismiss))
            // Plays the showcase sound when the welcome overlay appears, under the same
            // enabled-and-loaded check as the intro sound.
            welcomeView.listeners?.add(object : IShowcaseListener {
                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                }

                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
                    val effects = SoundEffects.getInstance(activity)
                    val id = effects.showcaseSound
                    if (effects.enabled && effects.loaded) effects.soundPool.play(id, 1.0f, 1.0f, 1, 0, 1.0f)
                }
            })
            seq.addShowcase(welcome.build())

            val welcome2 = MaterialShowcaseView.Builder(activity)
            welcome2.setTarget(fragmentBinding.mapView)
            welcome2.shape = 2
            val welcome2View = welcome2.showcaseView
            MaterialShowcaseView.setDismissOnTouch(welcome2View, true)
            MaterialShowcaseView.setCircleColor(welcome2View, ContextCompat.getColor(activity, R.color.colorAccent))
            welcome2.setDelay(0)
            MaterialShowcaseView.setMaskColor(welcome2View, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(welcome2View, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(welcome2View, activity.getString(R.string.tutorial_welcome_2_title))
            MaterialShowcaseView.setContentText(welcome2View, activity.getString(R.string.tutorial_welcome_2_text))
            seq.addShowcase(welcome2.build())

            val map = MaterialShowcaseView.Builder(activity)
            // Targets a dedicated anchor view in the map layout rather than the map itself, giving
            // this step its own highlight position.
            map.setTarget(fragmentBinding.showcaseAnchor)
            val mapView = map.showcaseView
            MaterialShowcaseView.setDismissOnTouch(mapView, true)
            MaterialShowcaseView.setCircleColor(mapView, ContextCompat.getColor(activity, R.color.colorAccent))
            map.setDelay(50)
            MaterialShowcaseView.setMaskColor(mapView, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(mapView, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(mapView, activity.getString(R.string.tutorial_map_title))
            MaterialShowcaseView.setContentText(mapView, activity.getString(R.string.tutorial_map_text))
            seq.addShowcase(map.build())

            val mapOptions = MaterialShowcaseView.Builder(activity)
            mapOptions.setTarget(fragmentBinding.mapOptionsLayout)
            mapOptions.shape = 1
            val mapOptionsView = mapOptions.showcaseView
            MaterialShowcaseView.setDismissOnTouch(mapOptionsView, true)
            MaterialShowcaseView.setCircleColor(mapOptionsView, ContextCompat.getColor(activity, R.color.colorAccent))
            mapOptions.setDelay(50)
            MaterialShowcaseView.setMaskColor(mapOptionsView, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(mapOptionsView, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(mapOptionsView, activity.getString(R.string.tutorial_map_options_title))
            MaterialShowcaseView.setContentText(mapOptionsView, activity.getString(R.string.tutorial_map_options_text))
            seq.addShowcase(mapOptions.build())

            val bottomPanel = MaterialShowcaseView.Builder(activity)
            bottomPanel.setTarget(fragmentBinding.mapBottomPanel)
            bottomPanel.shape = 1
            val bottomPanelView = bottomPanel.showcaseView
            MaterialShowcaseView.setDismissOnTouch(bottomPanelView, true)
            MaterialShowcaseView.setCircleColor(bottomPanelView, ContextCompat.getColor(activity, R.color.colorAccent))
            bottomPanel.setDelay(50)
            MaterialShowcaseView.setMaskColor(bottomPanelView, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(bottomPanelView, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(bottomPanelView, activity.getString(R.string.tutorial_map_bottom_panel_title))
            MaterialShowcaseView.setContentText(bottomPanelView, activity.getString(R.string.tutorial_map_bottom_panel_text))
            seq.addShowcase(bottomPanel.build())


            val bottomPanel2 = MaterialShowcaseView.Builder(activity)
            // Targets the same bottom panel as the previous step, so the two steps read as one
            // explanation split over two screens.
            bottomPanel2.setTarget(fragmentBinding.mapBottomPanel)
            bottomPanel2.shape = 1
            val bottomPanel2View = bottomPanel2.showcaseView
            MaterialShowcaseView.setDismissOnTouch(bottomPanel2View, true)
            MaterialShowcaseView.setCircleColor(bottomPanel2View, ContextCompat.getColor(activity, R.color.colorAccent))
            bottomPanel2.setDelay(0)
            MaterialShowcaseView.setMaskColor(bottomPanel2View, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(bottomPanel2View, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(bottomPanel2View, activity.getString(R.string.tutorial_map_bottom_panel_2_title))
            MaterialShowcaseView.setContentText(bottomPanel2View, activity.getString(R.string.tutorial_map_bottom_panel_2_text))
            seq.addShowcase(bottomPanel2.build())


            val backgroundDiscovery = MaterialShowcaseView.Builder(activity)
            // The target is the tab's view, or null if the activity has no such tab.
            backgroundDiscovery.setTarget(activity.getTab(Screens.BACKGROUND_DISCOVERY)?.view)
            backgroundDiscovery.shape = 1
            val backgroundDiscoveryView = backgroundDiscovery.showcaseView
            MaterialShowcaseView.setDismissOnTouch(backgroundDiscoveryView, true)
            MaterialShowcaseView.setCircleColor(backgroundDiscoveryView, ContextCompat.getColor(activity, R.color.colorAccent))
            backgroundDiscovery.setDelay(0)
            MaterialShowcaseView.setMaskColor(backgroundDiscoveryView, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(backgroundDiscoveryView, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(backgroundDiscoveryView, activity.getString(R.string.tutorial_background_network_discovery_title))
            MaterialShowcaseView.setContentText(backgroundDiscoveryView, activity.getString(R.string.tutorial_background_network_discovery_text))
            seq.addShowcase(backgroundDiscovery.build())


            val newFeatures = MaterialShowcaseView.Builder(activity)
            newFeatures.setTarget(activity.getTab(Screens.SETTINGS)?.view)
            newFeatures.shape = 1
            val newFeaturesView = newFeatures.showcaseView
            MaterialShowcaseView.setDismissOnTouch(newFeaturesView, true)
            MaterialShowcaseView.setCircleColor(newFeaturesView, ContextCompat.getColor(activity, R.color.colorAccent))
            newFeatures.setDelay(0)
            MaterialShowcaseView.setMaskColor(newFeaturesView, Color.argb(215, 0, 0, 0))
            MaterialShowcaseView.setTextColor(newFeaturesView, Color.rgb(51,181,229))
            MaterialShowcaseView.setTitleText(newFeaturesView, activity.getString(R.string.tutorial_new_features_title))
            MaterialShowcaseView.setContentText(newFeaturesView, activity.getString(R.string.tutorial_new_features_text))
            seq.addShowcase(newFeatures.build())
        }

        // Finally the terms notice, with a tappable link to the about screen
        var dataNoticeText = activity.getString(R.string.tutorial_eula_tap)
        var termsText = activity.getString(R.string.tutorial_eula_agree)
        termsText += "\n\n"
        // Marks where the tappable part begins: it starts right after the agree text and the blank
        // line. With an agree text of 40 characters, textSize is 42 and the span covers characters
        // 42 to 42 plus the length of the tap text.
        var textSize = termsText.length
        termsText += "$dataNoticeText\n"
        var dataNoticeSpannable = SpannableString(termsText)
        dataNoticeSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Tapping the link logs an analytics event and opens the about screen, without
                // dismissing the notice.
                AppUtils.captureAnalyticsEvent(activity, "Tutorial EULA Click", HashMap<Any, Any>())
                SettingsFragment.showAboutScreen(activity)
            }
        }, textSize, textSize + dataNoticeText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val notice = MaterialShowcaseView.Builder(activity)
        notice.setTarget(fragmentBinding.mapOptionsLayout)
        notice.shape = 2
        val accentColor = ContextCompat.getColor(activity, R.color.colorAccent)
        val noticeView = notice.showcaseView
        MaterialShowcaseView.setCircleColor(noticeView, accentColor)
        notice.setDelay(50)
        MaterialShowcaseView.setMaskColor(noticeView, Color.argb(215, 0, 0, 0))
        MaterialShowcaseView.setTextColor(noticeView, Color.rgb(51,181,229))
        MaterialShowcaseView.setDismissText(noticeView, activity.getString(R.string.tutorial_eula_dismiss))
        // The notice cannot be dismissed by touching the overlay, so the user has to press the
        // dismiss button and so accept the notice.
        MaterialShowcaseView.setDismissOnTouch(noticeView, false)
        MaterialShowcaseView.applyNoticeStyle(noticeView)
        noticeView.listeners?.add(object : IShowcaseListener {
            override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
                // Clears the accepted flag as soon as the notice appears, so it stays false unless
                // the user goes on to dismiss it.
                preferences.edit().putBoolean("data_notice_accepted", false).apply()
                if (dataNoticeOnly)
                    AppUtils.captureAnalyticsEvent(activity, "Upgrade Tutorial Data Notice Shown", HashMap<Any, Any>())
                else
                    AppUtils.captureAnalyticsEvent(activity, "Tutorial Data Notice Shown", HashMap<Any, Any>())
            }

            // The one-second delay lets the dismiss animation finish before the flags are saved
            // and the caller continues.
            override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                // OK, write to prefs let the UI know the user accepted disclaimer
                threadHandler.postDelayed({ ->
                    preferences.edit()
                            .putBoolean("intro_shown", true)
                            .putBoolean("data_notice_shown", true)
                            .putBoolean("data_notice_accepted", true)
                            .apply()
                    if (dataNoticeOnly)
                        AppUtils.captureAnalyticsEvent(activity, "Upgrade Tutorial Complete", HashMap<Any, Any>())
                    else
                        AppUtils.captureAnalyticsEvent(activity, "Tutorial Complete", HashMap<Any, Any>())
                    // Runs after the flags are queued by apply, so code in the callback already
                    // sees the flags as true through the same preferences instance.
                    onComplete.invoke()
                }, 1000)
            }
        })

        if (!dataNoticeOnly) {
            // Only the full tutorial gets a closing title; the notice-only version shows just the
            // notice text and button.
            MaterialShowcaseView.setTitleText(noticeView, activity.getString(R.string.tutorial_finished))
        }

        // The notice is built before its text is set, because the content TextView only exists
        // once the view has been built.
        val anchor = notice.build()

        // put the clickable notice text into the content view
        val c = anchor.findViewById<View>(ShowcaseR.id.tv_content) as TextView
        if (dataNoticeOnly) {
            // Dims the notice text in the notice-only version.
            c.alpha = 0.5f
        }
        // Replaces the content text with the spannable, since the notice never had content text
        // set through the builder.
        c.setText(dataNoticeSpannable)
        // Without a link movement method the ClickableSpan would not receive taps.
        c.movementMethod = LinkMovementMethod.getInstance()

        seq.addShowcase(anchor)

        // The notice is always added above, so the sequence is never empty when this check runs.
        if (seq.showcases.size > 0)
            seq.show()
    }

    companion object
}
