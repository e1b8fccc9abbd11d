package net.fenrolia.surveyapp

import android.app.Application

/**
 * The app's Application base.
 */
open class MyBaseApplication : Application()
