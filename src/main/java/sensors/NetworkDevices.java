package sensors;

import java.util.List;

/**
 * The services that local-network (mDNS) discovery found.
 */
public final class NetworkDevices {
    public final List items;

    public NetworkDevices(List items) {
        this.items = items;
    }
}
