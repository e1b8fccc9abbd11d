/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): receives a test's result entry (a JSON report). */
package org.openobservatory.measurement_kit.nettests;

public interface EntryCallback {
    void callback(String entry);
}
