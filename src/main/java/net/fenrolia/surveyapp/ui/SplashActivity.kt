/*
 * Asks for the app's permissions at startup and, once they are granted, schedules the survey
 * workers and replaces itself with MainActivity. Each onResume adds the activity recognition
 * permission to PermissionHelper's optional list and requests the required permissions with the
 * shared callback. Results carrying the matching request code go back through
 * PermissionHelper.ensurePermissions with that same callback.
 */
package net.fenrolia.surveyapp.ui

import android.Manifest
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.permissions.PermissionCallback
import app.support.PermissionHelper
import app.survey.scheduling.SurveyScheduler

class SplashActivity : AppCompatActivity() {

    /**
     * Ties the request to its result; results with any other code are ignored.
     */
    private val PERMISSIONS_REQUEST = 7172

    private val permissionsCallback = object : PermissionCallback() {

        override fun onPermissionsGranted() {
            SurveyScheduler.scheduleWorkers(this@SplashActivity)

            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == PERMISSIONS_REQUEST) {
            PermissionHelper.ensurePermissions(this@SplashActivity, PERMISSIONS_REQUEST, permissionsCallback, null)
        }
    }

    override fun onResume() {
        super.onResume()

        run {

            // API 29 and up use the platform permission; earlier versions use the older permission
            // string.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                PermissionHelper.optionalPermissions.addAll(
                    arrayOf(
                        Manifest.permission.ACTIVITY_RECOGNITION
                    )
                )
            } else {
                PermissionHelper.optionalPermissions.addAll(
                    arrayOf(
                        "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
                    )
                )
            }
            PermissionHelper.requestRequiredPermissions(this@SplashActivity, PERMISSIONS_REQUEST, permissionsCallback)
        }
    }
}
