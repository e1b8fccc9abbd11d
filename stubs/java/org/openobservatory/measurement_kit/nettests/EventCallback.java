/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: receives a test's events (JSON). */
package org.openobservatory.measurement_kit.nettests;

public interface EventCallback {
    void callback(String event);
}
