/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): copies a raw resource into the app's files dir and gives its path. */
package org.openobservatory.measurement_kit.android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** Copies raw resource resourceId to getFilesDir()/resourceName; false when it cannot be read or written. */
    public static boolean copy_resource(Context context, int resourceId, String resourceName) {
        try (InputStream in = context.getResources().openRawResource(resourceId);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), resourceName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Path of resourceName in the app's files dir (where copy_resource puts it). */
    public static String get_path(Context context, String resourceName) {
        return new File(context.getFilesDir(), resourceName).getPath();
    }
}
