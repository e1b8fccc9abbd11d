/*
 * Keeps one shared record of the most recent queued sample and turns samples into protobuf
 * messages. put stores the sample together with the elapsed realtime of the call, converts it with
 * toEntry and saves the bytes as a database row. toEntry fills a SnapshotBuilder and calls one
 * private converter for each part of the sample. Each converter writes its builder's fields
 * directly and sets their presence bits by hand, leaving the bit of a nullable string clear unless
 * the string is present. Every message is finished with buildPartial, so no required-field check
 * runs.
 */
package app.scan;

import android.content.Context;
import android.os.SystemClock;

import com.google.protobuf.LazyStringArrayList;
import com.raizlabs.android.dbflow.data.Blob;

import java.util.ArrayList;

import app.cell.CdmaCellSignal;
import app.cell.CellModelBase;
import app.cell.DeviceInfo;
import app.cell.GsmCellInfo;
import app.cell.LteCell;
import app.cell.NrCell;
import app.cell.Sample;
import app.cell.SampleLocation;
import app.cell.WcdmaCell;
import app.cell.WifiNetwork;
import app.message.ConfigMessageBuilder;
import app.message.CountersBuilder;
import app.message.DataMessageBuilder;
import app.message.GroupBuilder;
import app.message.MessageBuilder;
import app.message.SampleBuilder;
import app.message.ServerConfigBuilder;
import app.message.SettingsBuilder;
import app.message.Snapshot;
import app.message.SnapshotBuilder;
import net.fenrolia.surveyapp.data.models.serialized.SerializedData;

/**
 * The last sample that was queued for upload, and when (elapsed realtime): ScanTask queues a new sample only when
 * it differs enough from this one. Queuing stores the sample's SurveyEntry (Snapshot) as a SerializedData row, which
 * SendService uploads.
 */
public final class SyncPort {
    /**
     * Read and written only inside the synchronized getInstance, so it needs no volatile.
     */
    private static SyncPort instance;

    public final Context context;
    public Sample lastSample;
    public long time;

    private SyncPort(Context context) {
        this.context = context;
    }

    public static synchronized SyncPort getInstance(Context context) {
        if (instance == null) {
            instance = new SyncPort(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Synchronized, so two samples put at once cannot interleave their lastSample, time and saved
     * row.
     */
    public synchronized void put(Sample sample) {
        lastSample = sample;
        // time uses elapsed realtime, like the scan stamps in SignalScanner, while the row keeps
        // sample.timestamp.
        time = SystemClock.elapsedRealtime();
        SerializedData row = new SerializedData();
        row.timestamp = sample.timestamp;
        // toByteArray serializes the entry in protobuf wire format, and those bytes are what the
        // row stores.
        row.data = new Blob(toEntry(sample).toByteArray());
        row.save();
    }

    /**
     * The SurveyEntry of a sample: time, has cell data, has Wi-Fi data and the count of scans skipped before it
     * (the required fields 1 to 4), then its location (5), device info (6), Wi-Fi networks (7), GSM (8), CDMA (9),
     * WCDMA (10), LTE (11) and NR (13) cells and local network services (14). Each message takes the fields of its
     * database table in column order; strings that are null stay unset. Bluetooth (15) stays empty: its message is
     * the adapter's record, and a sample keeps only the bonded devices.
     */
    public static Snapshot toEntry(Sample sample) {
        SnapshotBuilder entry = new SnapshotBuilder();
        // 0xF sets the low four presence bits, marking fields 1 to 4 present because all four are
        // primitives that are always written.
        entry.bitField0 |= 0xF;
        entry.revision = sample.timestamp;
        entry.active = sample.hasCellData;
        entry.pinned = sample.hasWifiData;
        entry.mode = sample.referenceCount;
        if (sample.location != null) {
            // Location and device info are optional: bits 0x10 and 0x20 are set only when a value
            // exists, so a sample without them encodes without fields 5 and 6.
            entry.bitField0 |= 0x10;
            entry.location = location(sample.location);
        }
        if (sample.deviceInfo != null) {
            entry.bitField0 |= 0x20;
            entry.detail = device(sample.deviceInfo);
        }
        // The six list bits are set unconditionally and each list is freshly allocated, so an
        // empty sample list still gives an empty, non-null repeated field.
        entry.bitField0 |= 0x40 | 0x80 | 0x100 | 0x200 | 0x400 | 0x800;
        entry.items = new ArrayList();
        // Each converter runs once per element in list order, so message order follows the
        // sample's list order.
        for (WifiNetwork wifi : sample.wifiNetworks) {
            entry.items.add(wifi(wifi));
        }
        entry.aliases = new ArrayList();
        for (GsmCellInfo cell : sample.gsmCells) {
            entry.aliases.add(gsm(cell));
        }
        entry.groups = new ArrayList();
        for (CdmaCellSignal cell : sample.cdmaCells) {
            entry.groups.add(cdma(cell));
        }
        entry.rules = new ArrayList();
        for (WcdmaCell cell : sample.wcdmaCells) {
            entry.rules.add(wcdma(cell));
        }
        entry.hosts = new ArrayList();
        for (LteCell cell : sample.lteCells) {
            entry.hosts.add(lte(cell));
        }
        entry.routes = new ArrayList();
        for (NrCell cell : sample.nrCells) {
            entry.routes.add(nr(cell));
        }
        // the services are ServiceBundle messages already (AppUtils.convertToProtoSet)
        if (sample.networkDevices != null) {
            // Copied into a new list, so later changes to sample.networkDevices do not reach the
            // entry; with null services the 0x1000 bit stays clear.
            entry.bitField0 |= 0x1000;
            entry.steps = new ArrayList(sample.networkDevices);
        }
        // buildPartial skips the required-field check that build would run, so an entry is
        // returned even if a required field were unset.
        return entry.buildPartial();
    }

    private static app.message.ValueMessage location(SampleLocation location) {
        SampleBuilder message = new SampleBuilder();
        // 0x1FF7 marks every field that is always written and leaves 0x8 clear for provider; with
        // a provider the bits become 0x1FFF. The geohash bits 0x2000 and 0x4000 lie above this
        // mask and are set only with their strings.
        message.bits = 0x1FF7;
        message.floatValue = location.accuracy;
        message.doubleValue = location.latitude;
        message.altDoubleValue = location.longitude;
        if (location.provider != null) {
            message.bits |= 0x8;
            message.textValue = location.provider;
        }
        message.extraDouble = location.altitude;
        message.floatValue2 = location.bearing;
        message.floatValue3 = location.speed;
        message.longValue = location.time;
        message.boolValue1 = location.isPassive;
        message.boolValue2 = location.hasBearing;
        message.boolValue3 = location.hasSpeed;
        message.boolValue4 = location.hasAltitude;
        message.boolValue5 = location.hasAccuracy;
        if (location.geoHash != null) {
            message.bits |= 0x2000;
            message.textValue2 = location.geoHash;
        }
        if (location.geoHashShort != null) {
            message.bits |= 0x4000;
            message.textValue3 = location.geoHashShort;
        }
        return message.buildPartial();
    }

    /**
     * Device info keeps the network columns of the DeviceInfo table: operator name (3), operator code (4),
     * telephony network type (12) and generation (24); the message's other fields are not filled.
     */
    private static app.message.MessageData device(DeviceInfo device) {
        MessageBuilder message = new MessageBuilder();
        if (device.lastSessionId != null) {
            // Only the two strings need presence checks; a null operator name or code leaves its
            // bit clear and its field unset.
            message.presenceBits0 |= 0x4;
            message.sourceName = device.lastSessionId;
        }
        if (device.projectName != null) {
            message.presenceBits0 |= 0x8;
            message.sourceUri = device.projectName;
        }
        // Integer.MIN_VALUE is bit 31 of presenceBits0; together with 0x1000 it marks the two int
        // fields, which are written whatever their value.
        message.presenceBits0 |= 0x1000 | Integer.MIN_VALUE;
        message.statusCode = device.sessionCount;
        message.priority = device.launchCount;
        return message.buildPartial();
    }

    private static app.message.DataMessage wifi(WifiNetwork wifi) {
        DataMessageBuilder message = new DataMessageBuilder();
        // 0x3B3 sets seven bits, one for each non-string field written below, and leaves 0x4, 0x8
        // and 0x40 for SSID, BSSID and capabilities; with all three strings present the mask
        // becomes 0x3FF.
        message.bitField0_ = 0x3B3;
        message.enabled_ = wifi.registered;
        message.level_ = wifi.level;
        if (wifi.ssid != null) {
            message.bitField0_ |= 0x4;
            message.title_ = wifi.ssid;
        }
        if (wifi.bssid != null) {
            message.bitField0_ |= 0x8;
            message.summary_ = wifi.bssid;
        }
        message.width_ = wifi.rssi;
        message.height_ = wifi.linkSpeed;
        if (wifi.capabilities != null) {
            message.bitField0_ |= 0x40;
            message.note_ = wifi.capabilities;
        }
        message.priority_ = wifi.frequency;
        message.startTime_ = wifi.timestampMillis;
        message.endTime_ = wifi.timestampMicros;
        return message.buildPartial();
    }

    private static app.message.Settings2 gsm(GsmCellInfo cell) {
        SettingsBuilder message = new SettingsBuilder();
        // 0x7FFF sets 15 bits for the 15 fields written below, since none of the GSM values is a
        // nullable string.
        message.bits = 0x7FFF;
        message.enabled = cell.registered;
        message.threadCount = cell.level;
        message.queueSize = cell.networkType;
        message.maxRetries = cell.cid;
        message.batchSize = cell.lac;
        message.windowSize = cell.mcc;
        message.port = cell.mnc;
        message.level = cell.arfcn;
        message.limit = cell.bsic;
        message.depth = cell.asuLevel;
        message.memory = cell.dbm;
        message.count = cell.signalLevel;
        // The realtime and system nanosecond stamps and the age are copied unchanged, with no unit
        // conversion, whatever the message fields are called.
        message.timeoutMillis = cell.realtimeNanos;
        message.delayMillis = cell.systemNanos;
        message.sizeBytes = cell.ageMillis;
        return message.buildPartial();
    }

    private static app.message.Group cdma(CdmaCellSignal cell) {
        GroupBuilder message = new GroupBuilder();
        // 0x1FFFFF sets 21 bits: one boolean, 17 ints and 3 longs, all written below.
        message.bitField0_ = 0x1FFFFF;
        message.boolValue = cell.registered;
        message.intValue1 = cell.level;
        message.intValue2 = cell.networkType;
        message.intValue3 = cell.systemId;
        message.intValue4 = cell.networkId;
        message.intValue5 = cell.basestationId;
        message.intValue6 = cell.latitude;
        message.intValue7 = cell.longitude;
        message.intValue8 = cell.asuLevel;
        message.intValue9 = cell.cdmaDbm;
        message.intValue10 = cell.cdmaEcio;
        message.intValue11 = cell.cdmaLevel;
        message.intValue12 = cell.dbm;
        message.intValue13 = cell.signalLevel;
        message.intValue14 = cell.evdoDbm;
        message.intValue15 = cell.evdoEcio;
        message.intValue16 = cell.evdoLevel;
        message.intValue17 = cell.evdoSnr;
        message.longValue1 = cell.realtimeNanos;
        message.longValue2 = cell.systemNanos;
        message.longValue3 = cell.ageMillis;
        return message.buildPartial();
    }

    private static app.message.Counters wcdma(WcdmaCell cell) {
        CountersBuilder message = new CountersBuilder();
        // 0xFFFF covers the 16 fields written below: one boolean, 12 ints and 3 longs.
        message.bitField0_ = 0xFFFF;
        message.enabled_ = cell.registered;
        message.maxRetries_ = cell.level;
        message.timeoutMillis_ = cell.networkType;
        message.batchSize_ = cell.cid;
        message.queueCapacity_ = cell.lac;
        message.threadCount_ = cell.mcc;
        message.pollIntervalMillis_ = cell.mnc;
        message.windowSize_ = cell.psc;
        message.bufferSize_ = cell.uarfcn;
        message.maxConnections_ = cell.asuLevel;
        message.readTimeoutMillis_ = cell.dbm;
        message.writeTimeoutMillis_ = cell.level4;
        message.priority_ = cell.bitErrorRate;
        message.minSizeBytes_ = cell.realtimeNanos;
        message.maxSizeBytes_ = cell.systemNanos;
        message.expiresAtMillis_ = cell.ageMillis;
        return message.buildPartial();
    }

    private static app.message.ChannelMessage lte(LteCell cell) {
        ConfigMessageBuilder message = new ConfigMessageBuilder();
        // As in cdma, 0x1FFFFF covers the boolean, intValue1 to intValue17 and the three longs.
        message.bitField0_ = 0x1FFFFF;
        message.boolValue = cell.registered;
        message.intValue1 = cell.level;
        message.intValue2 = cell.networkType;
        message.intValue3 = cell.cellId;
        message.intValue4 = cell.pci;
        message.intValue5 = cell.tac;
        message.intValue6 = cell.mcc;
        message.intValue7 = cell.mnc;
        message.intValue8 = cell.earfcn;
        message.intValue9 = cell.asuLevel;
        message.intValue10 = cell.dbm;
        message.intValue11 = cell.level2;
        message.intValue12 = cell.timingAdvance;
        message.intValue13 = cell.cqi;
        message.intValue14 = cell.lteSignalStrength;
        message.intValue15 = cell.rsrp;
        message.intValue16 = cell.rsrq;
        message.intValue17 = cell.rssnr;
        message.longValue1 = cell.realtimeNanos;
        message.longValue2 = cell.systemNanos;
        message.longValue3 = cell.ageMillis;
        return message.buildPartial();
    }

    private static app.message.ServerConfig nr(NrCell cell) {
        ServerConfigBuilder message = new ServerConfigBuilder();
        // 0x7FFF9F sets bits 0 to 4 and 7 to 22 for the fields that are always written, leaving
        // 0x20 and 0x40 for the nullable mcc and mnc strings.
        message.bitField0 = 0x7FFF9F;
        message.enabled = cell.registered;
        // Java resolves field access by static type, so the cast reads the level declared in
        // CellModelBase; the unqualified cell.level used for depth reads NrCell's own level if
        // NrCell declares one.
        message.mode = ((CellModelBase) cell).level;
        message.level = cell.networkType;
        message.timeout = cell.nci;
        message.retries = cell.nrarfcn;
        if (cell.mcc != null) {
            message.bitField0 |= 0x20;
            message.name = cell.mcc;
        }
        if (cell.mnc != null) {
            message.bitField0 |= 0x40;
            message.path = cell.mnc;
        }
        message.priority = cell.pci;
        message.maxSize = cell.tac;
        // A null bands list becomes an empty list, so the repeated field is never null; otherwise
        // the bands are copied.
        message.entries = cell.bands != null ? new ArrayList(cell.bands) : new ArrayList();
        // LazyStringArrayList is protobuf's list type for repeated strings; additionalPlmns is
        // appended only when present, so null and empty give the same result.
        message.values = new LazyStringArrayList();
        if (cell.additionalPlmns != null) {
            message.values.addAll(cell.additionalPlmns);
        }
        message.width = cell.asuLevel;
        message.height = cell.dbm;
        message.depth = cell.level;
        message.quality = cell.csiRsrp;
        message.buffer = cell.csiRsrq;
        message.pool = cell.csiSinr;
        message.threshold = cell.ssRsrp;
        message.cacheLimit = cell.ssRsrq;
        message.maxAge = cell.ssSinr;
        message.startTime = cell.realtimeNanos;
        message.endTime = cell.systemNanos;
        message.deadline = cell.ageMillis;
        return message.buildPartial();
    }
}
