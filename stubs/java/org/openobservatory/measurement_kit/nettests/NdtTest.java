/* Stand-in for MeasurementKit (org.openobservatory.measurement_kit), a native measurement engine with its own test servers that cannot run here (no registry here serves it): the NDT speed test, which here reports that no test server can be reached. */
package org.openobservatory.measurement_kit.nettests;

public class NdtTest extends BaseTest {

    public NdtTest() {
        super("ndt");
    }
}
