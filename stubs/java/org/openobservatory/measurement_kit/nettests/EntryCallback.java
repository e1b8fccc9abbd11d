/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: receives a test's result entry (a JSON report). */
package org.openobservatory.measurement_kit.nettests;

public interface EntryCallback {
    void callback(String entry);
}
