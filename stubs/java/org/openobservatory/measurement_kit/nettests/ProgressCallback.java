/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: receives a test's progress (0..1) with a message. */
package org.openobservatory.measurement_kit.nettests;

public interface ProgressCallback {
    void callback(double percent, String message);
}
