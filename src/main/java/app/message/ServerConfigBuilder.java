/*
 * Builds ServerConfig messages. It keeps mutable copies of the fields with presence bits in
 * bitField0, fills them through mergeServerConfig (directly or after mergeFromStream parses a
 * stream), and produces a message in buildPartial. Builder and message fields use different names
 * and bit layouts, so buildPartial and mergeServerConfig translate between them and must be
 * changed together. The two list fields may be shared with a built or merged message. Builder bits
 * 0x200 and 0x400 record when the builder owns a private mutable copy, and a shared list is copied
 * before anything is appended. build is buildPartial plus a ServerConfig.isInitialized check.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServerConfigBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Bits 0x1 to 0x100 and 0x800 to 0x400000 mark scalar fields that were set. 0x200 and 0x400
     * mark that entries and values are private mutable lists.
     */
    public int bitField0;
    public boolean enabled;
    public int mode;
    public int level;
    public long timeout;
    public int retries;
    public Object name = "";
    public Object path = "";
    public int priority;
    public int maxSize;
    public List entries = Collections.emptyList();
    /**
     * Starts as the shared LazyStringArrayList.EMPTY, which must be copied before anything is
     * added.
     */
    public LazyStringList values;
    public int width;
    public int height;
    public int depth;
    public int quality;
    public int buffer;
    public int pool;
    public int threshold;
    public int cacheLimit;
    public int maxAge;
    public long startTime;
    public long endTime;
    public long deadline;

    public ServerConfigBuilder() {
        values = LazyStringArrayList.EMPTY;
    }

    @Override
    public final MessageLite build() {
        ServerConfig config = this.buildPartial();
        if (!config.isInitialized()) {
            // An incomplete message is rejected here. buildPartial returns it without checking.
            throw newUninitializedMessageException(config);
        } else {
            return config;
        }
    }

    // The list fields use builder bits 0x200 and 0x400 but take no bit in the message,
    // so the bits after them shift down by two.
    @Override
    public final ServerConfig buildPartial() {
        // Each scalar value is copied whether or not its bit is set; only toBits decides which
        // ones count as present.
        ServerConfig config = new ServerConfig(this);
        int fromBits = bitField0;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        config.enabled = enabled;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        config.retryCount = mode;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }

        config.timeoutSeconds = level;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }

        config.expiryMillis = timeout;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }

        config.priority = retries;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }

        config.host = name;
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }

        config.path = path;
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }

        config.port = priority;
        if ((fromBits & 256) == 256) {
            toBits |= 256;
        }

        config.maxConnections = maxSize;
        // The list is frozen and the ownership bit dropped because the message now shares it, so a
        // later merge into this builder copies it before adding.
        if ((bitField0 & 512) == 512) {
            entries = Collections.unmodifiableList(entries);
            bitField0 &= -513;
        }

        config.codes = entries;
        if ((bitField0 & 1024) == 1024) {
            values = values.getUnmodifiableView();
            bitField0 &= -1025;
        }

        config.labels = values;
        // Example: width's builder bit 2048 (0x800) becomes message bit 512 (0x200), matching the
        // shift of two described above.
        if ((fromBits & 2048) == 2048) {
            toBits |= 512;
        }

        config.flags = width;
        if ((fromBits & 4096) == 4096) {
            toBits |= 1024;
        }

        config.level = height;
        if ((fromBits & 8192) == 8192) {
            toBits |= 2048;
        }

        config.weight = depth;
        if ((fromBits & 16384) == 16384) {
            toBits |= 4096;
        }

        config.quota = quality;
        if ((fromBits & 32768) == 32768) {
            toBits |= 8192;
        }

        config.window = buffer;
        if ((fromBits & 65536) == 65536) {
            toBits |= 16384;
        }

        config.delay = pool;
        if ((fromBits & 131072) == 131072) {
            toBits |= 32768;
        }

        config.threshold = threshold;
        if ((fromBits & 262144) == 262144) {
            toBits |= 65536;
        }

        config.batchSize = cacheLimit;
        if ((fromBits & 524288) == 524288) {
            toBits |= 131072;
        }

        config.depth = maxAge;
        if ((fromBits & 1048576) == 1048576) {
            toBits |= 262144;
        }

        config.sizeLimit = startTime;
        if ((fromBits & 2097152) == 2097152) {
            toBits |= 524288;
        }

        config.maxBytes = endTime;
        if ((fromBits & 4194304) == 4194304) {
            toBits |= 1048576;
        }

        config.maxAge = deadline;
        // Bits the builder did not have set stay clear, so those fields read as absent on the
        // message.
        config.bitField0 = toBits;
        return config;
    }

    /**
     * Resets every value to its default and clears bitField0 bits 0x1 through 0x400000; any higher
     * bits keep their state.
     */
    public final void clearFields() {
        super.clear();
        enabled = false;
        int bits = bitField0;
        mode = 0;
        level = 0;
        timeout = 0L;
        retries = 0;
        name = "";
        path = "";
        priority = 0;
        maxSize = 0;
        // -512 is ~0x1FF, which drops the nine low scalar bits.
        bitField0 = bits & -512;
        // The lists go back to the shared empty defaults, so their ownership bits must be cleared
        // too or a later append would mutate a shared list.
        entries = Collections.emptyList();
        int clearedBits = bitField0;
        bitField0 = clearedBits & -513;
        values = LazyStringArrayList.EMPTY;
        width = 0;
        height = 0;
        depth = 0;
        quality = 0;
        buffer = 0;
        pool = 0;
        threshold = 0;
        cacheLimit = 0;
        maxAge = 0;
        startTime = 0L;
        endTime = 0L;
        deadline = 0L;
        // clears every bit from 0x200 to 0x400000 as well
        bitField0 = ~0x7ffe00 & clearedBits;
    }

    @Override
    public final boolean isInitialized() {
        // Always true. Required fields are checked on the built message in build instead.
        return true;
    }

    /**
     * Parses a whole ServerConfig and merges it. If parsing fails, the partly read message is
     * still merged before the exception propagates.
     */
    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            ServerConfig parsed = null;

            try {
                // the constructor throws this exception without declaring it
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                ServerConfig.PARSER.getClass();
                parsed = new ServerConfig(input, registry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers what the constructor read before the failure so the finally block can
                // merge it.
                parsed = (ServerConfig) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsed != null) {
                    this.mergeServerConfig(parsed);
                }

            }
        } catch (Throwable thrown) {
            // Lets the checked parse exception escape without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Fields set in config overwrite the builder's values and bits, list entries are appended, and
     * unknown fields are concatenated after the builder's own.
     */
    public final void mergeServerConfig(ServerConfig config) {
        ServerConfig defaultConfig = ServerConfig.defaultInstance;
        // Merging the default instance is a no-op, since it carries no set fields, entries or
        // unknown bytes.
        if (config == defaultConfig) {
            return;
        } else {
            int bits = config.bitField0;
            if ((bits & 1) == 1) {
                bitField0 |= 1;
                enabled = config.enabled;
            }

            if ((bits & 2) == 2) {
                bitField0 |= 2;
                mode = config.retryCount;
            }

            if ((bits & 4) == 4) {
                bitField0 |= 4;
                level = config.timeoutSeconds;
            }

            if ((bits & 8) == 8) {
                bitField0 |= 8;
                timeout = config.expiryMillis;
            }

            if ((bits & 16) == 16) {
                bitField0 |= 16;
                retries = config.priority;
            }

            if ((bits & 32) == 32) {
                bitField0 |= 32;
                name = config.host;
            }

            if ((bits & 64) == 64) {
                bitField0 |= 64;
                path = config.path;
            }

            if ((bits & 128) == 128) {
                bitField0 |= 128;
                priority = config.port;
            }

            if ((bits & 256) == 256) {
                bitField0 |= 256;
                maxSize = config.maxConnections;
            }

            // An empty builder list adopts the message's list directly and clears bit 0x200, so
            // nothing is copied yet. Otherwise the list is copied once into an ArrayList, 0x200 is
            // set, and then the entries are appended.
            if (!config.codes.isEmpty()) {
                if (entries.isEmpty()) {
                    entries = config.codes;
                    bitField0 &= -513;
                } else {
                    if ((bitField0 & 512) != 512) {
                        entries = new ArrayList(entries);
                        bitField0 |= 512;
                    }

                    entries.addAll(config.codes);
                }
            }

            // Same sharing rule for values, using ownership bit 0x400.
            if (!config.labels.isEmpty()) {
                if (values.isEmpty()) {
                    values = config.labels;
                    bitField0 &= -1025;
                } else {
                    if ((bitField0 & 1024) != 1024) {
                        values = new LazyStringArrayList(values);
                        bitField0 |= 1024;
                    }

                    values.addAll(config.labels);
                }
            }

            // Message bit 512 (flags) maps back to builder bit 2048 (width), the reverse of
            // buildPartial.
            if ((bits & 512) == 512) {
                bitField0 |= 2048;
                width = config.flags;
            }

            if ((bits & 1024) == 1024) {
                bitField0 |= 4096;
                height = config.level;
            }

            if ((bits & 2048) == 2048) {
                bitField0 |= 8192;
                depth = config.weight;
            }

            if ((bits & 4096) == 4096) {
                bitField0 |= 16384;
                quality = config.quota;
            }

            if ((bits & 8192) == 8192) {
                bitField0 |= 32768;
                buffer = config.window;
            }

            if ((bits & 16384) == 16384) {
                bitField0 |= 65536;
                pool = config.delay;
            }

            if ((bits & 32768) == 32768) {
                bitField0 |= 131072;
                threshold = config.threshold;
            }

            if ((bits & 65536) == 65536) {
                bitField0 |= 262144;
                cacheLimit = config.batchSize;
            }

            if ((bits & 131072) == 131072) {
                bitField0 |= 524288;
                maxAge = config.depth;
            }

            if ((bits & 262144) == 262144) {
                bitField0 |= 1048576;
                startTime = config.sizeLimit;
            }

            if ((bits & 524288) == 524288) {
                bitField0 |= 2097152;
                endTime = config.maxBytes;
            }

            if ((bits & 1048576) == 1048576) {
                bitField0 |= 4194304;
                deadline = config.maxAge;
            }

            // Unknown fields accumulate, so merging the same message twice keeps two copies of its
            // unknown bytes.
            this.setUnknownFields(this.getUnknownFields().concat(config.unknownFields));
        }
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        this.clearFields();
        return this;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return ServerConfig.defaultInstance;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        this.mergeFromStream(input, registry);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        // A message that is not a ServerConfig fails the cast with ClassCastException.
        this.mergeServerConfig((ServerConfig) message);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        ServerConfigBuilder copy = new ServerConfigBuilder();
        // buildPartial freezes this builder's lists as a side effect, so both builders share them
        // and each one copies before appending.
        copy.mergeServerConfig(this.buildPartial());
        return copy;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
