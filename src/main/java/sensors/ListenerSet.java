package sensors;

import java.util.Set;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceTypeListener;

/**
 * Collects the mDNS service types that are announced while it listens.
 */
public final class ListenerSet implements ServiceTypeListener {
    private final Set found;

    public ListenerSet(Set found) {
        this.found = found;
    }

    @Override
    public void serviceTypeAdded(ServiceEvent event) {
        found.add(event);
    }

    @Override
    public void subTypeForServiceTypeAdded(ServiceEvent event) {
    }
}
