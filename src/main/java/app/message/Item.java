/*
 * Holds a message with an optional key and an optional value, both encoded as length-delimited
 * fields, and keeps any unrecognised fields as raw bytes. An Item is made from an ItemBuilder,
 * from the empty constructor for the default instance, or by parsing a CodedInputStream tag by
 * tag. getSerializedSize computes and caches the encoded size, and writeTo writes the present
 * fields followed by the unknown bytes. Both turn a String key into its UTF-8 bytes and store that
 * back in key.
 */
package app.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with an optional string key (field 1) and an optional bytes value (field 2). Bits 0x1
 * and 0x2 of bitField0 mark them as present.
 */
public final class Item extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final Item DEFAULT_INSTANCE;
    public static final DataMessageParser PARSER = new DataMessageParser(7);
    public final ByteString unknownFields;
    public int bitField0;
    /**
     * Holds either a String or a ByteString. Sizing and writing replace a String with its UTF-8
     * ByteString.
     */
    public Object key;
    public ByteString value;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, where -1 means not yet computed. Once set, it is returned
     * unchanged even if fields change later.
     */
    public int memoizedSerializedSize = -1;

    public Item(ItemBuilder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    public Item() {
        unknownFields = ByteString.EMPTY;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input or parseUnknownField returns false,
     * filling key, value and their presence bits.
     */
    public Item(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Starting from the empty defaults means fields absent from the stream read as empty.
        key = "";
        value = ByteString.EMPTY;
        boolean done = false;
        ByteString.Output unknownOutput = ByteString.newOutput();
        CodedOutputStream unknownStream = CodedOutputStream.newInstance(unknownOutput);
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). The key
                    // is stored as a ByteString, not decoded to a String.
                    case 10:
                        ByteString bytes = input.readBytes();
                        bitField0 |= 1;
                        key = bytes;
                        break;
                    // Tag 18 is field 2, also length-delimited (2 << 3 | 2).
                    case 18:
                        bitField0 |= 2;
                        value = input.readBytes();
                        break;
                    default:
                        // Any other tag goes to unknownStream, so writeTo writes it back
                        // unchanged.
                        if (!this.parseUnknownField(input, unknownStream, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so callers can merge what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so unknownFields is always assigned,
            // including for the unfinished message attached to an exception.
            try {
                unknownStream.flush();
            } catch (IOException ignored) {
            } finally {
                unknownFields = unknownOutput.toByteString();
            }

            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new ItemBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        ItemBuilder builder = new ItemBuilder();
        builder.mergeItem(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effects: it caches the size and turns a String key into bytes before
        // writing.
        this.getSerializedSize();
        if ((bitField0 & 1) == 1) {
            ByteString keyBytes;
            if (key instanceof String) {
                keyBytes = ByteString.copyFromUtf8((String) key);
                key = keyBytes;
            } else {
                keyBytes = (ByteString) key;
            }

            output.writeBytes(1, keyBytes);
        }

        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, value);
        }

        output.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int cached = memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        } else {
            int size = 0;
            if ((bitField0 & 1) == 1) {
                ByteString keyBytes;
                if (key instanceof String) {
                    keyBytes = ByteString.copyFromUtf8((String) key);
                    key = keyBytes;
                } else {
                    keyBytes = (ByteString) key;
                }

                // Example: key "abc" adds 5 bytes, one for the tag, one for the length varint and
                // three for the data.
                size += CodedOutputStream.computeBytesSize(1, keyBytes);
            }

            if ((bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, value);
            }

            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte cached = memoizedIsInitialized;
        if (cached == 1) {
            return true;
        } else if (cached == 0) {
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    static {
        DEFAULT_INSTANCE = new Item();
        DEFAULT_INSTANCE.key = "";
        DEFAULT_INSTANCE.value = ByteString.EMPTY;
    }
}
