/* Stand-in for Measurement Kit (org.openobservatory.measurement_kit), which no registry here serves: the NDT speed test, which here reports that no test server could be reached. */
package org.openobservatory.measurement_kit.nettests;

public class NdtTest extends BaseTest {

    public NdtTest() {
        super("ndt", "0.1.0");
    }
}
