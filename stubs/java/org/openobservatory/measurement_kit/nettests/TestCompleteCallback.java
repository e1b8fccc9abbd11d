/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): told when a test has finished. */
package org.openobservatory.measurement_kit.nettests;

public interface TestCompleteCallback {
    void callback();
}
