/*
 * Listener interface with three callbacks, each given a ServiceChange describing the event.
 */
package app.mdns;

import dns.ServiceChange;

import java.util.EventListener;

public interface ServiceListener extends EventListener {
    void serviceAdded(ServiceChange event);

    void serviceRemoved(ServiceChange event);

    void serviceResolved(ServiceChange event);
}
