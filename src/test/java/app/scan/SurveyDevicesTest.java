/*
 * Checks that the Bluetooth and local-network devices a survey sees are carried by the samples it
 * produces. A first sample is taken before any device is handed over. Then a Bluetooth snapshot is
 * put on the scanner under its lock, and resolved mDNS services, deduplicated by address, are
 * passed in through putNetworkDevices. The next sample must carry both kinds of device. Samples
 * come from SurveySamples.survey, which runs the scanner's notifyListeners on the main looper and
 * returns what its listener received.
 */
package app.scan;

import static app.coverage.SurveySamples.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.ServiceInfoImpl;

import app.cell.Sample;
import app.coverage.AppUtils;
import app.message.Bundle2;
import net.fenrolia.surveyapp.host.Host;
import sensors.BluetoothSnapshots;
import sensors.NetworkDevices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The local-network (mDNS) and Bluetooth devices a survey sees go with its samples. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SurveyDevicesTest {

    /** A service as JmDNS reports it after resolving, at the given IPv4 address. */
    static ServiceEvent service(String name, String type, String address) throws Exception {
        // Port 631 and the empty text record are fixed; only the name, type and address differ
        // between services.
        ServiceInfoImpl info = (ServiceInfoImpl) ServiceInfo.create(type, name, 631, "");
        // addAddress is not public on ServiceInfoImpl, so it is reached by reflection to give the
        // info an IPv4 address, as a resolved service would have.
        Method add = ServiceInfoImpl.class.getDeclaredMethod("addAddress", Inet4Address.class);
        add.setAccessible(true);
        add.invoke(info, (Inet4Address) InetAddress.getByName(address));
        // An anonymous subclass that just returns the given values; no JmDNS instance stands
        // behind it, so getDNS returns null.
        return new ServiceEvent("mdns") {
            @Override public JmDNS getDNS() { return null; }
            @Override public String getType() { return type; }
            @Override public String getName() { return name; }
            @Override public ServiceInfo getInfo() { return info; }
        };
    }

    @Test
    public void devicesSeenBySurveyAreKeptWithItsSamples() throws Exception {
        Application app = Host.start();
        SignalScanner scanner = SignalScanner.getInstance(app);
        Sample before = survey(app, at(52.5, 13.4), cells(), ap("aa:bb:cc:00:00:01"));
        // Nothing has been handed over yet, so the first sample must carry neither kind of data;
        // this shows that the later assertions come from the hand-over.
        assertFalse(before.hasBluetoothData || before.hasMdnsData);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(
                adapter.getRemoteDevice("00:11:22:33:44:55"), adapter.getRemoteDevice("00:11:22:33:44:66"))));
        // The printer answers twice at one address: counted once.
        LinkedHashSet<ServiceEvent> found = new LinkedHashSet<>(Arrays.asList(
                service("printer", "_ipp._tcp.local.", "192.168.1.20"),
                service("printer", "_ipp._tcp.local.", "192.168.1.20"),
                service("speaker", "_airplay._tcp.local.", "192.168.1.21")));
        synchronized (scanner.lock) {
            // The snapshot field is written under scanner.lock, the same lock survey holds while
            // it sets the cell and Wi-Fi results.
            scanner.bluetoothSnapshot = BluetoothSnapshots.getBluetoothStateOrEmpty();
        }
        scanner.putNetworkDevices(new NetworkDevices(new ArrayList<>(AppUtils.convertToProtoSet(AppUtils.dedupeByAddress(found)))));

        Sample sample = survey(app, at(52.5, 13.4), cells(), ap("aa:bb:cc:00:00:01"));
        assertTrue(sample.hasBluetoothData);
        assertEquals(2, sample.bluetoothDevices.size());
        assertTrue(sample.bluetoothDevices.get(0) instanceof BluetoothDevice);
        assertTrue(sample.hasMdnsData);
        List<String> names = new ArrayList<>();
        for (Object device : sample.networkDevices) {
            names.add(((Bundle2) device).label + " " + ((Bundle2) device).source);
        }
        // Sorting by natural string order keeps the check independent of the order in which the
        // devices are stored.
        names.sort(null);
        assertEquals(Arrays.asList("printer /192.168.1.20", "speaker /192.168.1.21"), names);
    }
}
