/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): receives a test's events (JSON). */
package org.openobservatory.measurement_kit.nettests;

public interface EventCallback {
    void callback(String event);
}
