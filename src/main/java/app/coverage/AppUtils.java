/*
 * Static helpers used across the app: reflection probes that turn lookup failures into
 * ResultFormatException, date trimming, random codes, analytics capture, AlertDialog construction,
 * a preference switch and a set of mDNS helpers. For discovery, collectServiceNames gathers
 * service type names from a JmDNS instance. resolveHostsInParallel runs one LookupTask thread per
 * name string into a shared synchronized set. dedupeByAddress and convertToProtoSet take sets of
 * ServiceEvent and return a filtered set and a set of Bundle2 messages. All dialog helpers go
 * through createAlertDialog, which holds the rule for modal dialogs without buttons, and nothing
 * is kept in static fields between calls.
 */
package app.coverage;

import android.content.Context;
import android.os.Parcelable;
import com.posthog.android.PostHog;
import com.posthog.android.Properties;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import app.support.ResultFormatException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.LazyStringArrayList;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Comparator;
import java.util.RandomAccess;
import java.util.Objects;
import java.util.Random;
import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import com.google.protobuf.UninitializedMessageException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import app.message.BundleBuilder;
import app.message.Item;
import app.message.ItemBuilder;
import app.message.Bundle2;
import sensors.ListenerSet;
import app.lookup.LookupTask;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;
import net.fenrolia.surveyapp.R;
import app.support.AppSettingsLauncher;
import app.support.ButtonClickListener;
import app.support.ModalWindowException;
import kotlin.jvm.functions.Function0;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.os.Build;
import app.support.PermissionHelper;

public abstract class AppUtils {
    /**
     * Looks only at methods declared by the runtime class itself, so an inherited method gives
     * false even if public; parameterTypes must match the declaration exactly.
     */
    public static boolean hasDeclaredMethod(Object target, String name, Class... parameterTypes) {
        try {
            target.getClass().getDeclaredMethod(name, parameterTypes);
            return true;
        }
        catch(NoSuchMethodException unused_ex) {
            return false;
        }
    }

    /**
     * Calls a no-argument method declared on the runtime class, after setAccessible so private
     * ones work too. Lookup, access and invocation failures come back as ResultFormatException
     * with the cause attached; a result that is not an Integer fails the cast with
     * ClassCastException, and a null result fails the unboxing with NullPointerException, neither
     * of them wrapped.
     */
    public static int invokeIntMethod(Object target, String name) throws ResultFormatException {
        try {
            Method method = target.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            return (int)(((Integer)method.invoke(target)));
        }
        catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
            throw new ResultFormatException(exception);
        }
    }

    /**
     * Null is skipped and an IOException from close is swallowed, so callers can use it in finally
     * blocks without replacing an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            }
            catch(IOException unused_ex) {
            }
        }
    }

    /**
     * Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so 14:35:10.250 on
     * a day becomes 00:00:00.000 of the same day in the default time zone.
     */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTime();
    }

    /**
     * Field 5 is Calendar.DATE; adding one day to the trimmed midnight lets Calendar roll over
     * month and year ends, so the last day of a month yields midnight on the first of the next.
     */
    public static Date startOfTomorrow(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(AppUtils.startOfDay(date));
        calendar.add(5, 1);
        return calendar.getTime();
    }

    // Ten random capital letters.
    public static final String generateRandomCode() {
        // until(0, 10) yields ten values, one per letter; the values themselves are discarded.
        kotlin.collections.IntIterator iterator = kotlin.ranges.RangesKt.until(0, 10).iterator();
        String code = "";
        while(iterator.hasNext()) {
            iterator.nextInt();
            kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, 26);
            Random random = new Random();
            // The range is 0..25, so bound - first is 26 and nextInt(26) + 0 gives an index into
            // the alphabet string with equal odds for each letter.
            int bound = range.getLast() + 1;
            int first = range.getFirst();
            code = code + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(bound - first) + first);
        }
        return code;
    }

    /**
     * Nothing extra is configured; the builder is returned exactly as saveBuilder made it for the
     * adapter's model type.
     */
    public static FastStoreModelTransaction.Builder createRetryConfig(ModelAdapter modelAdapter) {
        return FastStoreModelTransaction.saveBuilder(modelAdapter);
    }

    /**
     * Reads a field declared on the parcelable's own class, private ones included. A missing
     * field, blocked access or wrong receiver each becomes ResultFormatException with its cause; a
     * value that is not an Integer, null included, falls through to the cause-less exception at
     * the end.
     */
    public static int getIntField(Parcelable parcelable, String name) throws ResultFormatException {
        try {
            Field field = parcelable.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(parcelable);
            if(value instanceof Integer) {
                return (int)(((Integer)value));
            }
        }
        catch(NoSuchFieldException noSuchFieldException) {
            throw new ResultFormatException(noSuchFieldException);
        }
        catch(IllegalAccessException illegalAccessException) {
            throw new ResultFormatException(illegalAccessException);
        }
        catch(IllegalArgumentException illegalArgumentException) {
            throw new ResultFormatException(illegalArgumentException);
        }
        throw new ResultFormatException();
    }

    /**
     * Copies every map entry into a PostHog Properties object and sends it under the event name.
     * Keys must be Strings, otherwise the cast throws ClassCastException before anything is
     * captured.
     */
    public static void captureAnalyticsEvent(Context context, String event, HashMap properties) {
        Properties eventProperties = new Properties();
        ArrayList previousValues = new ArrayList(properties.size());
        for(Object object: properties.entrySet()) {
            Map.Entry entry = (Map.Entry)object;
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            previousValues.add(eventProperties.put(key, value));
        }
        // PostHog.with builds the shared instance from the posthog_api_key and posthog_host strings
        // on first use.
        PostHog.with(context).capture(event, eventProperties);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) to
        // satisfy flow analysis.
        throw (T) thrown;
    }

    /**
     * Builds one Bundle2 per ServiceEvent with name, type, lowest address string, all addresses,
     * port and one Item per property name. Each field is set in its own try block, so a null or
     * failing value leaves just that field unset. Elements must be ServiceEvent instances, and
     * bundles equal to one another end up once in the returned set.
     */
    public static Set convertToProtoSet(Set hosts) {
        ArrayList bundles = new ArrayList(hosts.size());
        for(ServiceEvent hostEntry: (Set<ServiceEvent>)hosts) {
            Bundle2 defaultBundle = Bundle2.DEFAULT_INSTANCE;
            BundleBuilder builder = new BundleBuilder();
            try {
                String name = hostEntry.getName();
                // getClass() on a null name throws NullPointerException, which the catch turns
                // into leaving bit 1 and the name unset.
                name.getClass();
                // Each bit in bitField0 marks a field that was set: 1 name, 2 type, 4 address, 8
                // port, 0x10 attributes list owned, 0x20 addresses list owned.
                builder.bitField0 |= 1;
                builder.name = name;
            }
            catch(Throwable unused_ex) {
            }
            try {
                String type = hostEntry.getType();
                type.getClass();
                builder.bitField0 |= 2;
                builder.type = type;
            }
            catch(Throwable unused_ex) {
            }
            InetAddress[] addresses = hostEntry.getInfo().getInetAddresses();
            ArrayList<String> addressStrings = new ArrayList<>(addresses.length);
            for(InetAddress address: addresses) {
                addressStrings.add(address.toString());
            }
            try {
                String lowestAddress = Collections.min(addressStrings);
                lowestAddress.getClass();
                builder.bitField0 |= 4;
                builder.address = lowestAddress;
            }
            catch(Throwable unused_ex) {
            }
            try {
                // Until bit 0x20 is set, the builder's list is replaced by a fresh
                // LazyStringArrayList copy, so the builder owns a list it may change before addAll
                // runs.
                if((builder.bitField0 & 0x20) != 32) {
                    builder.addresses = new LazyStringArrayList(builder.addresses);
                    builder.bitField0 |= 0x20;
                }
                builder.addresses.addAll(addressStrings);
            }
            catch(Throwable unused_ex) {
            }
            try {
                // The port is a primitive int, so only a failing getInfo() call leaves it unset.
                int port = hostEntry.getInfo().getPort();
                builder.bitField0 |= 8;
                builder.port = port;
            }
            catch(Throwable unused_ex) {
            }
            // Any failure while getting the property names skips all attributes for this host; the
            // labelled break leaves the block without touching the bundle.
            properties: {
                Enumeration keys;
                try {
                    keys = hostEntry.getInfo().getPropertyNames();
                    Objects.requireNonNull(keys);
                }
                catch(Throwable unused_ex) {
                    break properties;
                }
                while(true) {
                    String key;
                    ItemBuilder itemBuilder;
                    try {
                        // A failure while iterating ends the attribute loop, but items added
                        // before it stay on the bundle.
                        if(!keys.hasMoreElements()) {
                            break;
                        }
                        key = (String)keys.nextElement();
                        Item defaultItem = Item.DEFAULT_INSTANCE;
                        itemBuilder = new ItemBuilder();
                    }
                    catch(Throwable unused_ex) {
                        break;
                    }
                    try {
                        key.getClass();
                        itemBuilder.bitField0 |= 1;
                        itemBuilder.key = key;
                    }
                    catch(Throwable unused_ex) {
                    }
                    try {
                        ServiceInfo hostInfo = hostEntry.getInfo();
                        byte[] value;
                        // The value is read while holding the ServiceInfo lock.
                        synchronized(hostInfo) {
                            value = hostInfo.getPropertyBytes(key);
                        }
                        // ByteString.copyFrom copies the bytes, and a null value throws here, so
                        // the item keeps its key but gets no value.
                        ByteString byteString = ByteString.copyFrom(value);
                        byteString.getClass();
                        itemBuilder.bitField0 |= 2;
                        itemBuilder.value = byteString;
                    }
                    catch(Throwable unused_ex) {
                    }
                    try {
                        // An item that fails isInitialized throws, and the catch below drops it,
                        // so only complete items reach the attributes list.
                        Item item = itemBuilder.buildPartialMessage();
                        if(!item.isInitialized()) {
                            throw new UninitializedMessageException(item);
                        }
                        // Same ownership step as for addresses: bit 0x10 marks that the builder
                        // has its own copy of the attributes list.
                        if((builder.bitField0 & 0x10) != 16) {
                            builder.attributes = new ArrayList(builder.attributes);
                            builder.bitField0 |= 0x10;
                        }
                        builder.attributes.add(item);
                    }
                    catch(Throwable unused_ex) {
                    }
                }
            }
            // Unlike items, an uninitialized bundle is not caught here: the exception leaves the
            // method and no set is returned.
            Bundle2 bundle = builder.buildPartialMessage();
            if(!bundle.isInitialized()) {
                throw new UninitializedMessageException(bundle);
            }
            bundles.add(bundle);
        }
        // Turns the list into a Set, so a bundle equal to an earlier one is kept once.
        return CollectionsKt.toSet(bundles);
    }

    // Drops an entry when an earlier one has the same name and type and already lists all of its addresses.
    public static Set dedupeByAddress(Set hosts) {
        Timber.d("%d services found", hosts.size());
        HashMap byKey = new HashMap();
        // Services with more addresses come first.
        Comparator<ServiceEvent> comparator = (a, b) -> b.getInfo().getInetAddresses().length - a.getInfo().getInetAddresses().length;
        List sorted;
        // Zero or one entries need no sorting. Otherwise the array is sorted, and since
        // Arrays.sort on objects is stable, entries with the same number of addresses keep the
        // set's iteration order.
        if(hosts.size() <= 1) {
            sorted = CollectionsKt.toList(hosts);
        }
        else {
            // toArray with a zero-length array returns a new ServiceEvent array, so sorting it
            // leaves the input set untouched.
            ServiceEvent[] array = (ServiceEvent[]) hosts.toArray(new ServiceEvent[0]);
            if(array.length > 1) {
                Arrays.sort(array, comparator);
            }
            sorted = Arrays.asList(array);
        }
        ArrayList unique = new ArrayList();
        for(ServiceEvent hostEntry: (Iterable<ServiceEvent>)sorted) {
            // Name and type joined with an underscore form the key, e.g. name Office and type
            // _ipp._tcp.local. give "Office__ipp._tcp.local.".
            String key = hostEntry.getName() + "_" + hostEntry.getType();
            boolean known = byKey.containsKey(key);
            // Starts true, so an entry with no addresses counts as fully known and is dropped when
            // its key was seen before.
            boolean allAddressesKnown = true;
            for(InetAddress address: hostEntry.getInfo().getInetAddresses()) {
                // Only the first entry stored for a key is compared against; later entries that
                // are kept do not replace it in byKey.
                ServiceEvent previous = (ServiceEvent)byKey.get(key);
                ServiceInfo previousInfo;
                InetAddress[] previousAddresses;
                boolean contained;
                if(previous != null && (previousInfo = previous.getInfo()) != null && (previousAddresses = previousInfo.getInetAddresses()) != null) {
                    contained = ArraysKt.contains(previousAddresses, address);
                }
                else {
                    contained = false;
                }
                if(!contained) {
                    allAddressesKnown = false;
                    break;
                }
            }
            // Example: A with addresses {x, y} comes first and is stored; B with the same key and
            // {x} is dropped; C with the same key and {x, z} is kept because z is not among A's
            // addresses.
            if(!known) {
                byKey.put(key, hostEntry);
            }
            else if(allAddressesKnown) {
                hostEntry = null;
            }
            if(hostEntry != null) {
                unique.add(hostEntry);
            }
        }
        Set result = CollectionsKt.toSet(unique);
        Timber.d("%d services without duplicates", result.size());
        return result;
    }

    // Looks hosts up in batches of eight threads; no new batch starts after 50 seconds.
    public static Set resolveHostsInParallel(JmDNS hostLookup, Set hosts, long startTime) {
        // Handed to every LookupTask thread, hence the synchronized wrapper.
        Set results = Collections.synchronizedSet(new HashSet());
        ArrayList batches;
        if(hosts instanceof RandomAccess && hosts instanceof List) {
            List hostList = (List)hosts;
            int size = hostList.size();
            // Capacity is the ceiling of size / 8; for example 20 hosts give 3 batches of 8, 8 and
            // 4.
            batches = new ArrayList(size / 8 + (size % 8 == 0 ? 0 : 1));
            // offset >= 0 ends the loop should offset += 8 overflow past Integer.MAX_VALUE.
            for(int offset = 0; offset >= 0 && offset < size; offset += 8) {
                int batchSize = size - offset;
                if(8 <= batchSize) {
                    batchSize = 8;
                }
                ArrayList batch = new ArrayList(batchSize);
                for(int index = 0; index < batchSize; ++index) {
                    batch.add(hostList.get(index + offset));
                }
                batches.add(batch);
            }
        }
        else {
            batches = new ArrayList();
            // A host set that is not a random-access list is chunked through this iterator.
            Iterator batchIterator = CollectionsKt.chunked(hosts, 8).iterator();
            while(batchIterator.hasNext()) {
                batches.add((List)batchIterator.next());
            }
        }
        // startTime is in System.currentTimeMillis units. The 50 000 ms limit is checked only
        // before a batch starts; a batch already started is always joined to the end, so the
        // method can return some time after 50 seconds.
        for(Object object: batches) {
            if(System.currentTimeMillis() - startTime > 50000L) {
                Timber.d("mDNS lookups stopped after 50 seconds");
                break;
            }
            Iterable batch = (Iterable)object;
            ArrayList threads = new ArrayList();
            for(Object host: batch) {
                // Elements must be Strings; each task gets the same lookup instance and the shared
                // result set.
                LookupTask lookupTask = new LookupTask(((String)host), hostLookup, results);
                Thread thread = new Thread(lookupTask);
                thread.start();
                threads.add(thread);
            }
            // Joining every thread before the next batch starts keeps at most eight lookups
            // running at once; an interrupted join is logged and the remaining threads are still
            // joined.
            for(Object thread: threads) {
                try {
                    ((Thread)thread).join();
                }
                catch(Exception unused_ex) {
                    Timber.d("An mDNS lookup was interrupted");
                }
            }
        }
        Timber.d("%d services resolved", results.size());
        return results;
    }

    // Listens for three seconds and returns the names of the services seen.
    public static Set collectServiceNames(JmDNS hostLookup) {
        // Synchronized because it is handed to the ListenerSet registered with JmDNS.
        Set found = Collections.synchronizedSet(new HashSet());
        ListenerSet listenerSet = new ListenerSet(found);
        try {
            // Each known service type is fed to the listener before the query for more starts.
            hostLookup.addServiceTypeListener(listenerSet);
            // Services are collected for three seconds. The listener is removed even if the
            // sleep is interrupted.
            Thread.sleep(3000L);
        }
        catch(Exception unused_ex) {
            Timber.d("mDNS service type discovery was interrupted");
        }
        finally {
            hostLookup.removeServiceTypeListener(listenerSet);
        }
        Timber.d("%d mDNS service types found", found.size());
        // getType() gives the service type string of each event, and repeated types collapse in
        // the final set.
        ArrayList names = new ArrayList();
        Iterator iterator = found.iterator();
        while(iterator.hasNext()) {
            String name = ((ServiceEvent)iterator.next()).getType();
            // Entries without a type are left out.
            if(name != null) {
                names.add(name);
            }
        }
        Set result = CollectionsKt.toSet(names);
        Timber.d("%d mDNS service names", result.size());
        return result;
    }

    /** A dialog with a message and only the positive button, which just closes it. */
    public static AlertDialog createDialogWithMessage(Context context, String title, String message, boolean modal, String positiveText) {
        // 0x3E0 equals 0x20 | 0x40 | 0x80 | 0x100 | 0x200, so the overload below replaces the
        // neutral and negative texts and all three actions with null.
        return createDialogWithMessage(context, title, message, modal, positiveText, null, null, null, null, null, 0x3E0);
    }

    public static AlertDialog createDialogWithMessage(Context context, String title, String message, boolean modal, String positiveText, String neutralText, String negativeText, Function0 positiveAction, AppSettingsLauncher neutralAction, AppSettingsLauncher negativeAction, int mask) {
        // Each mask bit discards one argument when set: 0x20 neutral text, 0x40 negative text,
        // 0x80 positive action, 0x100 neutral action, 0x200 negative action; a clear bit keeps the
        // caller's value.
        AlertDialog dialog = AppUtils.createAlertDialog(context, title, modal, positiveText, ((mask & 0x20) == 0 ? neutralText : null), ((mask & 0x40) == 0 ? negativeText : null), ((mask & 0x80) == 0 ? positiveAction : null), ((mask & 0x100) == 0 ? neutralAction : null), ((mask & 0x200) == 0 ? negativeAction : null));
        // The message is stored for a view that is not yet created, or pushed to the message view if
        // that view already exists.
        dialog.setMessage(message);
        return dialog;
    }

    public static AlertDialog createDialogForView(Context context, View view) {
        // No title, no buttons and not modal, so the modal check in createAlertDialog always
        // passes here.
        AlertDialog dialog = AppUtils.createAlertDialog(context, null, false, null, null, null, null, null, null);
        // The dialog shows the given view instead of inflating a layout.
        dialog.setView(view);
        return dialog;
    }

    /**
     * Does nothing when the dialog has no window. The width is a fraction of the full screen width
     * from system resources, e.g. 1080 px and 0.9 give 972 px; height -2 is WRAP_CONTENT.
     */
    public static final void setDialogWidth(AlertDialog dialog, double widthFraction) {
        Window window = dialog.getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window currentWindow = dialog.getWindow();
            // Copying the current attributes first keeps the window's other settings when
            // setAttributes replaces them.
            params.copyFrom(currentWindow != null ? currentWindow.getAttributes() : null);
            double screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            params.width = (int)(screenWidth * widthFraction);
            params.height = -2;
            window.setAttributes(params);
        }
    }

    /**
     * Builds with R.style.DialogTheme and adds only buttons whose text is non-blank, giving
     * ButtonClickListener the action and index 0, 1 or 2 for positive, neutral and negative. A
     * modal dialog also ignores back presses and touches outside it.
     */
    public static final AlertDialog createAlertDialog(Context context, String title, boolean modal, String positiveText, String neutralText, String negativeText, Function0 positiveAction, Function0 neutralAction, Function0 negativeAction) {
        // A modal dialog needs at least one button.
        if(positiveText != null && !StringsKt.isBlank(positiveText) || neutralText != null && !StringsKt.isBlank(neutralText) || negativeText != null && !StringsKt.isBlank(negativeText) || !modal) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
            builder.setTitle(title);
            if(positiveText != null && !StringsKt.isBlank(positiveText)) {
                builder.setPositiveButton(positiveText, new ButtonClickListener(positiveAction, 0));
            }
            if(neutralText != null && !StringsKt.isBlank(neutralText)) {
                builder.setNeutralButton(neutralText, new ButtonClickListener(neutralAction, 1));
            }
            if(negativeText != null && !StringsKt.isBlank(negativeText)) {
                builder.setNegativeButton(negativeText, new ButtonClickListener(negativeAction, 2));
            }
            AlertDialog dialog = builder.create();
            if(modal) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            return dialog;
        }
        // Reached only for a modal dialog whose texts are all null or blank; ModalWindowException
        // is thrown through sneakyThrow without the method declaring it.
        throw AppUtils.sneakyThrow(new ModalWindowException());
    }

    /**
     * Below API 29 (Q) nothing changes. From Q on, when PermissionHelper reports background use as
     * not allowed, the background discovery preference is switched off; this method never switches
     * it on.
     */
    public static void disableBackgroundNetworkDiscovery(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if(!PermissionHelper.isBackgroundAllowed(context)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.putBoolean("enable_feature_background_network_discovery", false).apply();
        }
    }
}
