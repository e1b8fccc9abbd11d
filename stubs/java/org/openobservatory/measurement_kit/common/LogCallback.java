/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: receives the log lines of a test. */
package org.openobservatory.measurement_kit.common;

public interface LogCallback {
    /** verbosity: 0 error, 1 warning, 2 info, 3 debug. */
    void callback(long verbosity, String message);
}
