/*
 * Picks the device's Wi-Fi or Ethernet interface by name and lists its non-loopback addresses as
 * lower-case text, keeping IPv4 as it is and removing any scope suffix from IPv6. Failures are
 * swallowed: a failed lookup gives a null interface, and a failure while reading addresses returns
 * whatever was collected up to that point.
 */
package app.support;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Helpers for finding the device's local network interface and its addresses.
 */
public abstract class NetworkAddresses {
    /**
     * Names are matched case-insensitively: the first name containing wlan is returned at once;
     * otherwise the last one containing eth is returned, or null when neither appears.
     */
    public static NetworkInterface findWifiOrEthernetInterface() {
        NetworkInterface networkInterface = null;
        List interfaceList = null;
        try {
            // If the enumeration is null, Collections.list throws and the catch leaves the list
            // null, so null is returned.
            interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (Exception ignored) {
            // no interfaces
        }
        if (interfaceList != null) {
            try {
                for (Object next : interfaceList) {
                    NetworkInterface current = (NetworkInterface) next;
                    // a Wi-Fi interface wins; an Ethernet one is the fallback
                    if (current.getName().toLowerCase(Locale.US).contains("wlan")) {
                        return current;
                    }
                    // Later eth matches overwrite earlier ones, so with eth0 and then eth1 the
                    // result is eth1.
                    if (current.getName().toLowerCase(Locale.US).contains("eth")) {
                        networkInterface = current;
                    }
                }
            } catch (Exception e) {

            }
        }
        return networkInterface;
    }

    /**
     * Gets the IPv4 and IPv6 addresses of the Wi-Fi or Ethernet interface.
     *
     * @return the addresses, or null if there is no such interface
     */
    public static ArrayList<String> getLocalIpAddresses() {
        NetworkInterface networkInterface = findWifiOrEthernetInterface();
        if (networkInterface == null) {
            return null;
        }
        // An interface with no usable addresses gives an empty list, not null.
        ArrayList<String> addresses = new ArrayList<>();
        try {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address.getHostAddress() != null) {
                    String hostAddress = address.getHostAddress().toLowerCase(Locale.US).trim();
                    if (!InetAddressUtils.isIPv4Address(hostAddress)) {
                        // drop the IPv6 scope id
                        int scopeIndex = hostAddress.indexOf('%');
                        if (scopeIndex >= 0) {
                            hostAddress = hostAddress.substring(0, scopeIndex);
                        }
                        if (!InetAddressUtils.isIPv6Address(hostAddress)) {
                            hostAddress = null;
                        }
                    }
                    if (hostAddress != null) {
                        addresses.add(hostAddress);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return addresses;
    }
}
