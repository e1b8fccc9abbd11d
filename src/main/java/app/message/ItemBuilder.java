/*
 * Accumulates a key and a value with presence bits 0x1 and 0x2 and turns them into an Item. Values
 * come from merging an Item, either directly or after parsing one from a stream.
 * buildPartialMessage copies them into a new Item and is shared by buildPartial, build and clone.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/**
 * Builder for Item. Bits 0x1 and 0x2 of bitField0 mark key and value as set.
 */
public final class ItemBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public int bitField0;
    /**
     * Holds a String or a ByteString. Merging from a parsed Item stores the ByteString read from
     * the stream.
     */
    public Object key = "";
    public ByteString value = ByteString.EMPTY;

    /**
     * Both values are always copied, and only toBits tells the Item which ones are present.
     * Example: a bitField0 of 2 yields an Item whose value is present and whose key is copied but
     * reads as absent.
     */
    public final Item buildPartialMessage() {
        Item result = new Item(this);
        int fromBits = bitField0;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        result.key = key;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        result.value = value;
        result.bitField0 = toBits;
        return result;
    }

    @Override
    public final Item buildPartial() {
        return buildPartialMessage();
    }

    @Override
    public final MessageLite build() {
        Item result = buildPartialMessage();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public final void clearFields() {
        super.clear();
        key = "";
        value = ByteString.EMPTY;
        // Clears only the two presence bits and leaves any other bits as they were.
        bitField0 &= ~0x3;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        clearFields();
        return this;
    }

    /**
     * The default instance is skipped by identity. Set fields from other overwrite this builder's
     * values, unset ones leave them alone, and unknown fields are appended.
     */
    public final void mergeItem(Item other) {
        if (other == Item.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField0 & 1) == 1) {
            bitField0 |= 1;
            key = other.key;
        }
        if ((other.bitField0 & 2) == 2) {
            bitField0 |= 2;
            value = other.value;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
    }

    /**
     * On a parse error, the unfinished Item attached to the exception is merged in the finally
     * block before the exception propagates.
     */
    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        Item parsed = null;
        try {
            parsed = new Item(input, registry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (Item) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeItem(parsed);
            }
        }
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Item.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        mergeFromStream(input, registry);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        mergeItem((Item) message);
        return this;
    }

    /**
     * The copy receives only fields whose bit is set, because mergeItem skips the rest.
     */
    @Override
    public final GeneratedMessageLite.Builder clone() {
        ItemBuilder copy = new ItemBuilder();
        copy.mergeItem(buildPartialMessage());
        return copy;
    }
}
