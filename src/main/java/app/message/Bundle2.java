/*
 * Holds a protocol buffer message with three string fields, an int32 count, a repeated Item
 * message list and a repeated string list, and converts it to and from the wire format. The stream
 * constructor reads tags until input ends, records each singular field it sees in bitField0, and
 * collects unrecognized fields into unknownFields. writeTo and getSerializedSize cover the
 * singular fields whose bit is set, then every list entry, then the unknown bytes. Each string
 * field holds either a String or a ByteString and is swapped to ByteString the first time it is
 * sized or written. The size and initialization results are cached after they are first computed.
 */
package app.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bundle2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final Bundle2 DEFAULT_INSTANCE;
    public static final DataMessageParser PARSER = new DataMessageParser(8);
    public final ByteString unknownFields;
    /**
     * Presence bits: 1 label, 2 description, 4 source, 8 count. The two lists take no bit and are
     * written whenever they are non-empty.
     */
    public int bitField0;
    /**
     * label, description and source each hold a String or a ByteString. Parsing stores ByteString,
     * and writing or sizing replaces a String with its UTF-8 ByteString.
     */
    public Object label;
    public Object description;
    public Object source;
    public int count;
    public List items;
    public LazyStringList tags;
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize stores a total, after which that total is returned without
     * recomputing.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Takes the unknown fields collected by the builder so they are written back out unchanged.
     */
    public Bundle2(BundleBuilder builder) {
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves every field unset with no unknown bytes; the static block uses it to make
     * DEFAULT_INSTANCE.
     */
    public Bundle2() {
        unknownFields = ByteString.EMPTY;
    }

    /**
     * Fields start at their defaults so that any tag missing from the input leaves a default
     * value.
     */
    public Bundle2(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            label = "";
            description = "";
            source = "";
            count = 0;
            items = Collections.emptyList();
            tags = LazyStringArrayList.EMPTY;
            boolean done = false;
            // Local flags, 16 for items and 32 for tags, marking that a fresh mutable list has
            // replaced the shared empty default; they are separate from bitField0.
            int mutableBits = 0;
            ByteString.Output unknownOutput = ByteString.newOutput();
            CodedOutputStream unknownStream = CodedOutputStream.newInstance(unknownOutput);

            try {
                while (!done) {
                    // tag = field number << 3 | wire type
                    int tag = input.readTag();
                    ByteString bytes;
                    switch (tag) {
                        // A tag of 0 means the input is exhausted.
                        case 0:
                            done = true;
                            break;
                        // 10 is field 1 (1 << 3 = 8) with wire type 2, length-delimited. The bytes
                        // are kept undecoded until a String is needed.
                        case 10:
                            bytes = input.readBytes();
                            bitField0 |= 1;
                            label = bytes;
                            break;
                        case 18:
                            bytes = input.readBytes();
                            bitField0 |= 2;
                            description = bytes;
                            break;
                        case 26:
                            bytes = input.readBytes();
                            bitField0 |= 4;
                            source = bytes;
                            break;
                        // 32 is field 4 with wire type 0, a varint.
                        case 32:
                            bitField0 |= 8;
                            count = input.readInt32();
                            break;
                        case 42:
                            // The list is allocated on the first element so the shared empty list
                            // is never mutated; later elements reuse it.
                            if ((mutableBits & 16) != 16) {
                                items = new ArrayList();
                                mutableBits |= 16;
                            }

                            items.add(input.readMessage(Item.PARSER, registry));
                            break;
                        // 50 is field 6 with wire type 2. Each entry is added as raw bytes to a
                        // LazyStringArrayList.
                        case 50:
                            bytes = input.readBytes();
                            if ((mutableBits & 32) != 32) {
                                tags = new LazyStringArrayList();
                                mutableBits |= 32;
                            }

                            tags.add(bytes);
                            break;
                        default:
                            // Unrecognized tags are copied into unknownStream. parseUnknownField
                            // returns false for an end-group tag, which ends this message.
                            if (!this.parseUnknownField(input, unknownStream, registry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message goes with the exception so callers can recover what
                // was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped the same way, so callers see a single exception
                // type.
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message gets frozen lists
                // and the unknown bytes read so far.
                if ((mutableBits & 16) == 16) {
                    items = Collections.unmodifiableList(items);
                }

                if ((mutableBits & 32) == 32) {
                    tags = tags.getUnmodifiableView();
                }

                // A flush error is swallowed, and the inner finally still assigns the final
                // unknownFields field.
                try {
                    unknownStream.flush();
                } catch (IOException ignored) {
                } finally {
                    unknownFields = unknownOutput.toByteString();
                }

                this.makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // Passes checked exceptions through even though the constructor declares none.
            throw rethrow(thrown);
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
        return new BundleBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        BundleBuilder builder = new BundleBuilder();
        builder.mergeBundle(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache and turns any String fields into ByteString before anything is
        // written.
        this.getSerializedSize();
        if ((bitField0 & 1) == 1) {
            ByteString labelBytes;
            if (label instanceof String) {
                labelBytes = ByteString.copyFromUtf8((String) label);
                label = labelBytes;
            } else {
                labelBytes = (ByteString) label;
            }

            output.writeBytes(1, labelBytes);
        }

        if ((bitField0 & 2) == 2) {
            ByteString descriptionBytes;
            if (description instanceof String) {
                descriptionBytes = ByteString.copyFromUtf8((String) description);
                description = descriptionBytes;
            } else {
                descriptionBytes = (ByteString) description;
            }

            output.writeBytes(2, descriptionBytes);
        }

        if ((bitField0 & 4) == 4) {
            ByteString sourceBytes;
            if (source instanceof String) {
                sourceBytes = ByteString.copyFromUtf8((String) source);
                source = sourceBytes;
            } else {
                sourceBytes = (ByteString) source;
            }

            output.writeBytes(3, sourceBytes);
        }

        if ((bitField0 & 8) == 8) {
            output.writeInt32(4, count);
        }

        // writeMessage prefixes each item with its own serialized length.
        for (int index = 0; index < items.size(); ++index) {
            output.writeMessage(5, (MessageLite) items.get(index));
        }

        for (int index = 0; index < tags.size(); ++index) {
            output.writeBytes(6, tags.getByteString(index));
        }

        // Unknown bytes are appended verbatim, so data this code does not recognize survives a
        // parse and write round trip.
        output.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int cached = memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        } else {
            // Sums each present field's tag, length and payload in the same order that writeTo
            // emits them.
            int size = 0;
            if ((bitField0 & 1) == 1) {
                ByteString labelBytes;
                if (label instanceof String) {
                    labelBytes = ByteString.copyFromUtf8((String) label);
                    label = labelBytes;
                } else {
                    labelBytes = (ByteString) label;
                }

                size += CodedOutputStream.computeBytesSize(1, labelBytes);
            }

            if ((bitField0 & 2) == 2) {
                ByteString descriptionBytes;
                if (description instanceof String) {
                    descriptionBytes = ByteString.copyFromUtf8((String) description);
                    description = descriptionBytes;
                } else {
                    descriptionBytes = (ByteString) description;
                }

                size += CodedOutputStream.computeBytesSize(2, descriptionBytes);
            }

            if ((bitField0 & 4) == 4) {
                ByteString sourceBytes;
                if (source instanceof String) {
                    sourceBytes = ByteString.copyFromUtf8((String) source);
                    source = sourceBytes;
                } else {
                    sourceBytes = (ByteString) source;
                }

                size += CodedOutputStream.computeBytesSize(3, sourceBytes);
            }

            if ((bitField0 & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, count);
            }

            int tagsSize;
            // tagsSize serves as the item index here and is reset below to total the string
            // payloads.
            for (tagsSize = 0; tagsSize < items.size(); ++tagsSize) {
                size += CodedOutputStream.computeMessageSize(5, (MessageLite) items.get(tagsSize));
            }

            tagsSize = 0;

            for (int index = 0; index < tags.size(); ++index) {
                // computeBytesSizeNoTag counts the length varint plus the data. For example, the
                // tag "ab" costs 1 + 2 = 3 bytes.
                tagsSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(index));
            }

            size += tagsSize;
            // one tag byte per repeated string entry
            size += 1 * tags.size();
            size += unknownFields.size();
            // The cached value is returned on every later call without looking at the fields
            // again.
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
        } else if ((bitField0 & 1) != 1) {
            memoizedIsInitialized = 0;
            return false;
        } else if ((bitField0 & 2) != 2) {
            memoizedIsInitialized = 0;
            return false;
        } else if ((bitField0 & 4) != 4) {
            memoizedIsInitialized = 0;
            return false;
        } else if ((bitField0 & 8) != 8) {
            memoizedIsInitialized = 0;
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // DEFAULT_INSTANCE keeps bitField0 at 0, so no field is present and isInitialized returns
        // false for it.
        DEFAULT_INSTANCE = new Bundle2();
        DEFAULT_INSTANCE.label = "";
        DEFAULT_INSTANCE.description = "";
        DEFAULT_INSTANCE.source = "";
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.tags = LazyStringArrayList.EMPTY;
    }
}
