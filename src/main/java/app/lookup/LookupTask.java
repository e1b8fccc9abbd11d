package app.lookup;

import java.util.Set;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceEventImpl;

/**
 * Resolves the services of one mDNS service type and adds an event for each to the shared results.
 */
public final class LookupTask implements Runnable {
    private final String type;
    private final JmDNS jmdns;
    private final Set results;

    public LookupTask(String type, JmDNS jmdns, Set results) {
        this.type = type;
        this.jmdns = jmdns;
        this.results = results;
    }

    @Override
    public void run() {
        for (ServiceInfo info : jmdns.list(type)) {
            results.add(new ServiceEventImpl((JmDNSImpl) jmdns, info.getType(), info.getName(), info));
        }
    }
}
