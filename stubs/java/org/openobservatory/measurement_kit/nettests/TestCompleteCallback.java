/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: told when a test has finished. */
package org.openobservatory.measurement_kit.nettests;

public interface TestCompleteCallback {
    void callback();
}
