/*
 * Checks that the resource ids committed in R match the resource table the test build compiles. It
 * first confirms that app_name resolves by its id and is the application's label. It then looks up
 * every field of every nested R class by name and kind, and compares the ids.
 */
package net.fenrolia.surveyapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    /** Each resource of the committed R that the compiled table holds sits at the committed id. */
    @Test
    public void committedIdsNameTheCompiledResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name));
        assertEquals(res.getString(R.string.app_name),
                RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(RuntimeEnvironment.getApplication().getPackageManager()));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String kind = type.getSimpleName();
                int compiled = res.getIdentifier(field.getName(), kind, "net.fenrolia.surveyapp");
                if (compiled == 0) {
                    // Resource names with dots appear in R with underscores, so a name not found
                    // as it stands gets a second lookup with dots put back.
                    compiled = res.getIdentifier(field.getName().replace('_', '.'), kind, "net.fenrolia.surveyapp");
                }
                // A field the compiled table does not hold gives 0 and is skipped; ids are
                // compared as hex strings so a failure shows them readably.
                if (compiled != 0) {
                    assertEquals(kind + " " + field.getName(), Integer.toHexString(field.getInt(null)), Integer.toHexString(compiled));
                }
            }
        }
    }
}
