/*
 * Accumulates byte-string entries and unknown fields, then freezes them into a ByteStringList.
 * items and bitField0 form a copy-on-write pair. Bit 1 marks items as a private ArrayList the
 * builder may change; otherwise items is an empty or shared list that addEntries and mergeMessage
 * copy before writing to it. buildPartial hands the list to the message and clears the bit, so
 * later additions go to a fresh copy and leave the built message's list unchanged.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ByteStringListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Entries for the built message, in insertion and merge order.
     */
    public List items;
    /**
     * Bit 1 set means items is an ArrayList owned by this builder; masking with -2 clears that
     * bit.
     */
    public int bitField0;

    public ByteStringListBuilder() {
        this.items = Collections.emptyList();
    }

    @Override
    public final ByteStringList buildPartial() {
        ByteStringList result = new ByteStringList(this);
        // Wrapping the list and clearing the bit fixes the built message's list; the next
        // addEntries copies it before adding.
        if ((this.bitField0 & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -2;
        }
        result.entries = this.items;
        return result;
    }

    public final void mergeMessage(ByteStringList other) {
        if (other == ByteStringList.DEFAULT_INSTANCE) return;
        if (!other.entries.isEmpty()) {
            // An empty builder shares the other message's list directly instead of copying it, and
            // the cleared bit forces a copy before any later change.
            if (this.items.isEmpty()) {
                this.items = other.entries;
                this.bitField0 &= -2;
            } else {
                if ((this.bitField0 & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 1;
                }
                this.items.addAll(other.entries);
            }
        }
        // Unknown bytes accumulate, with this builder's bytes first and the merged message's bytes
        // after them.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
    }

    @Override
    public final ByteStringList build() {
        ByteStringList result = buildPartial();
        // ByteStringList has no required fields to test here.
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }

    public final ByteStringListBuilder addEntries(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Example: on a fresh builder, items is the empty list and bit 1 is clear, so the list is
        // copied into a new ArrayList, the bit is set and the value is added; a second call skips
        // the copy.
        if ((this.bitField0 & 1) != 1) {
            this.items = new ArrayList(this.items);
            this.bitField0 |= 1;
        }
        this.items.add(value);
        return this;
    }

    public final void mergeFromStream(CodedInputStream codedinputstream, ExtensionRegistryLite
            extensionregistrylite) {
        ByteStringList parsedMessage = null;
        try {
            parsedMessage = new ByteStringList(codedinputstream, extensionregistrylite);
        } catch (Throwable e) {
            // Only InvalidProtocolBufferException carries a partial message; the finally merges it
            // before the rethrow propagates, so entries read before the error stay in the builder.
            if (e instanceof InvalidProtocolBufferException) {
                parsedMessage = (ByteStringList) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
            }
            throw rethrow(e);
        } finally {
            if (parsedMessage != null) mergeMessage(parsedMessage);
        }
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        super.clear();
        // Replacing the list rather than clearing it leaves any built message that holds the old
        // list unaffected.
        this.items = Collections.emptyList();
        bitField0 &= -2;
        return this;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return ByteStringList.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        ByteStringListBuilder builder = new ByteStringListBuilder();
        // Going through buildPartial freezes this builder's list, so the clone shares it and each
        // side copies the list before its next addition.
        builder.mergeMessage(buildPartial());
        return builder;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
        mergeFromStream(codedinputstream, extensionregistrylite);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedmessagelite) {
        mergeMessage((ByteStringList) generatedmessagelite);
        return this;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
