/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): receives the log lines of a test. */
package org.openobservatory.measurement_kit.common;

public interface LogCallback {
    /** verbosity: 1 warning, 2 info. */
    void callback(long verbosity, String message);
}
