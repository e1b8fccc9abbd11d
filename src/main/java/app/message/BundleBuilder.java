/*
 * Builds Bundle2 messages. Its public fields hold four scalars and two lists, mergeBundle and
 * mergeFromStream fold other messages in, and buildPartialMessage copies everything into a new
 * Bundle2. The two lists are shared with merged or built messages until this builder must append,
 * and are then copied once. The ownership bits in bitField0 record which lists the builder owns,
 * and build and isInitialized require all four scalar bits.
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

/**
 * Builder for Bundle2. Bits 0x1 to 0x8 of bitField0 mark name, type, address and port as set. Bits
 * 0x10 and 0x20 mean attributes and addresses are private mutable copies.
 */
public final class BundleBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public int bitField0;
    public Object name = "";
    public Object type = "";
    public Object address = "";
    public int port;
    public List attributes = Collections.emptyList();
    public LazyStringList addresses = LazyStringArrayList.EMPTY;

    /**
     * Presence bits 0x1 to 0x8 go into the message, and the fields are copied whether set or not.
     * An owned list is wrapped read-only and its bit cleared, so a later append copies again
     * instead of changing the list the message holds. Example: bitField0 0x1B (name, type, port,
     * owned attributes) gives the message bits 0xB and leaves the builder at 0xB.
     */
    public final Bundle2 buildPartialMessage() {
        Bundle2 result = new Bundle2(this);
        int fromBits = bitField0;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        result.label = name;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        result.description = type;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        result.source = address;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        result.count = port;
        if ((bitField0 & 0x10) == 0x10) {
            attributes = Collections.unmodifiableList(attributes);
            bitField0 &= ~0x10;
        }
        result.items = attributes;
        if ((bitField0 & 0x20) == 0x20) {
            addresses = addresses.getUnmodifiableView();
            bitField0 &= ~0x20;
        }
        result.tags = addresses;
        result.bitField0 = toBits;
        return result;
    }

    @Override
    public final Bundle2 buildPartial() {
        return buildPartialMessage();
    }

    @Override
    public final MessageLite build() {
        Bundle2 result = buildPartialMessage();
        // Fails when name, type, address or port was never set, that is, when any of bits 0x1 to
        // 0x8 is clear.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public final void clearFields() {
        super.clear();
        name = "";
        type = "";
        address = "";
        port = 0;
        attributes = Collections.emptyList();
        addresses = LazyStringArrayList.EMPTY;
        // Clears all six bits: the four presence bits and both ownership bits.
        bitField0 &= ~0x3f;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        clearFields();
        return this;
    }

    public final void mergeBundle(Bundle2 other) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (other == Bundle2.DEFAULT_INSTANCE) {
            return;
        }
        int bits = other.bitField0;
        // Only scalars set in the other message overwrite ours, and each one sets its presence
        // bit.
        if ((bits & 1) == 1) {
            bitField0 |= 1;
            name = other.label;
        }
        if ((bits & 2) == 2) {
            bitField0 |= 2;
            type = other.description;
        }
        if ((bits & 4) == 4) {
            bitField0 |= 4;
            address = other.source;
        }
        if ((bits & 8) == 8) {
            bitField0 |= 8;
            port = other.count;
        }
        // If our list is empty, we take the other's list as is and drop ownership. Otherwise we
        // copy our list once, if not owned, and then append. Example: ours is [a], not owned, and
        // the other's is [b]; a new ArrayList [a] is made, bit 0x10 is set, and the result is [a,
        // b].
        if (!other.items.isEmpty()) {
            if (attributes.isEmpty()) {
                attributes = other.items;
                bitField0 &= ~0x10;
            } else {
                if ((bitField0 & 0x10) != 0x10) {
                    attributes = new ArrayList(attributes);
                    bitField0 |= 0x10;
                }
                attributes.addAll(other.items);
            }
        }
        if (!other.tags.isEmpty()) {
            if (addresses.isEmpty()) {
                addresses = other.tags;
                bitField0 &= ~0x20;
            } else {
                if ((bitField0 & 0x20) != 0x20) {
                    addresses = new LazyStringArrayList(addresses);
                    bitField0 |= 0x20;
                }
                addresses.addAll(other.tags);
            }
        }
        // Unknown fields of both messages are kept, ours first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
    }

    /**
     * On InvalidProtocolBufferException, the partly parsed message is still merged in the finally
     * block before the exception leaves. Any other throwable is rethrown with nothing merged.
     */
    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        Bundle2 parsed = null;
        try {
            parsed = new Bundle2(input, registry);
        } catch (Throwable e) {
            if (e instanceof InvalidProtocolBufferException) {
                parsed = (Bundle2) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrow(e);
        } finally {
            if (parsed != null) {
                mergeBundle(parsed);
            }
        }
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Bundle2.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        return (bitField0 & 0xf) == 0xf;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        mergeFromStream(input, registry);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        mergeBundle((Bundle2) message);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        // The copy starts from a built message, so it shares this builder's lists until its own
        // next append. Building also freezes any list this builder owned.
        BundleBuilder copy = new BundleBuilder();
        copy.mergeBundle(buildPartialMessage());
        return copy;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
