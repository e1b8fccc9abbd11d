/*
 * Shared static holders; volatile makes writes to sharedResolver visible to every thread.
 */
package app.mdns;

import dns.BindableStatement;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DnsHolder {
    public static final AtomicReference cachedRef = new AtomicReference();
    public static volatile BindableStatement sharedResolver;
}
