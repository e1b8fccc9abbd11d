/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: copies a raw resource into the app's files dir and gives its path. */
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

    /**
     * Copies raw resource resourceId to getFilesDir()/resourceName (replacing it).
     * Returns false when the resource cannot be read or the file cannot be written.
     */
    public static boolean copy_resource(Context context, int resourceId, String resourceName) {
        File target = new File(context.getFilesDir(), resourceName);
        File temp = new File(context.getFilesDir(), resourceName + ".tmp");
        try (InputStream in = context.getResources().openRawResource(resourceId);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            temp.delete();
            return false;
        }
        target.delete();
        return temp.renameTo(target);
    }

    /** Path of resourceName in the app's files dir (where copy_resource puts it). */
    public static String get_path(Context context, String resourceName) {
        return new File(context.getFilesDir(), resourceName).getPath();
    }
}
