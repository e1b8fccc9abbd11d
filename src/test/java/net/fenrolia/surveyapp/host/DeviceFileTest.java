/*
 * Checks that Device.load rejects each malformed device file with an IllegalArgumentException
 * whose message is exactly what the test expects: the file path, then the step, then the offending
 * cell or key. One test runs four files from the test resources through a helper that compares the
 * messages.
 */
package net.fenrolia.surveyapp.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A device file that a person gets wrong stops the runner with one message naming the file, step and key. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceFileTest {

    @Test
    public void malformedFilesNameTheirFault() {
        String dir = "src/test/resources/device/";
        assertFault(dir + "no-type.json", dir + "no-type.json: step 2: cells[0] has no \"type\"");
        assertFault(dir + "bad-value.json", dir + "bad-value.json: step 1: cells[0]: Value strong at rssi of type java.lang.String cannot be converted to int");
        assertFault(dir + "unknown-key.json", dir + "unknown-key.json: step 1: location: unknown key \"acuracy\" (known: lat, lon, accuracy, altitude, speed, bearing, provider)");
        // A file that does not exist is also reported as an IllegalArgumentException, with the
        // underlying NoSuchFileException quoted inside the message.
        assertFault(dir + "missing.json", dir + "missing.json: cannot read (java.nio.file.NoSuchFileException: " + dir + "missing.json)");
    }

    private static void assertFault(String file, String message) {
        try {
            Device.load(file);
            // fail throws an AssertionError, which is not an IllegalArgumentException, so it
            // passes the catch below and fails the test.
            fail(file + " was accepted");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
