/*
 * Sets the app up once per process when it is created: after base setup it starts services,
 * initializes DBFlow with a default config, sets up time zone data and creates the coverage
 * notification channel, in that order.
 */
package net.fenrolia.surveyapp

import app.init.AppInitializer
import app.survey.scheduling.SurveyScheduler
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import net.fenrolia.surveyapp.lifecycle.LifecycleEventHandler

class MainApplication() : MyBaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer.initServices(this)
        FlowManager.init(FlowConfig.Builder(this).build())
        AppInitializer.initTimeZone(this)
        SurveyScheduler.createCoverageNotificationChannel(this)
    }

    companion object {
        @JvmField
        val lifecycleEventHandler = LifecycleEventHandler()
    }
}
