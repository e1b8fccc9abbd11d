package app.support;

import android.app.PictureInPictureParams;
import android.os.Build;

import net.fenrolia.surveyapp.ui.MainActivity;

/**
 * Provides helper method to enter picture-in-picture mode in an Android-version-independent manner.
 */
public abstract class PictureInPictureHelper {
    /**
     * Enters picture-in-picture mode with the API available on the running Android version.
     *
     * @param mainActivity The main activity that handles user requests.
     */
    public static final void enterPictureInPicture(MainActivity mainActivity) {
        // API 26 and later takes parameters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainActivity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and 25 use the no-argument form. Below 24 nothing happens.
            mainActivity.enterPictureInPictureMode();
        }
    }
}
