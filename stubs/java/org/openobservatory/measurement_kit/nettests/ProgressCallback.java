/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): receives a test's progress (0..1) with a message. */
package org.openobservatory.measurement_kit.nettests;

public interface ProgressCallback {
    void callback(double percent, String message);
}
