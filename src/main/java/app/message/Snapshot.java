/*
 * Holds a record with four required scalars (time, enabled, visible, count), two optional nested
 * messages (config, header) and eight repeated message lists, and converts it to and from the
 * protobuf wire format. hasBits tracks which of the six singular fields are present; the repeated
 * fields have no presence bits and are written whenever they are non-empty. The stream constructor
 * fills fields tag by tag, while getSerializedSize and writeTo walk the fields in the same
 * ascending field order. isInitialized requires the four scalars plus valid elements in rules and
 * options. Field 12 has no case of its own, so it is kept among the unknown fields.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Built with initFields and hasBits 0, so it holds every default value and isInitialized
     * returns false for it.
     */
    public static final Snapshot DEFAULT_INSTANCE;
    /**
     * Shared parser returned by getParserForType and used by parseFrom.
     */
    public static final DataMessageParser PARSER = new DataMessageParser(10);
    /**
     * time, enabled, visible and count are fields 1 to 4; their presence bits in hasBits are 1, 2,
     * 4 and 8, in that order.
     */
    public long time;
    public boolean enabled;
    public boolean visible;
    public int count;
    /**
     * Field 5, presence bit 16, parsed with ValueMessage.PARSER.
     */
    public ValueMessage config;
    /**
     * Field 6, presence bit 32, parsed with MessageData.PARSER.
     */
    public MessageData header;
    /**
     * Repeated field 7 holds DataMessage items. The lists below map to fields 8 to 11 and 13 to
     * 15, with element types Settings2, Group, Counters, ChannelMessage, ServerConfig, Bundle2 and
     * Manifest.
     */
    public List records;
    public List keys;
    public List groups;
    public List tags;
    public List sections;
    public List links;
    public List rules;
    public List options;
    /**
     * Presence bits cover fields 1 to 6 only; a set bit sends the field on the wire even when its
     * value is the default, such as time 0.
     */
    public int hasBits;
    public final ByteString unknownFields;
    /**
     * Cached isInitialized answer: -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new Snapshot();
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Only unknown fields come from the builder here; all other fields, including the lists (which
     * stay null), keep their Java defaults until assigned afterwards.
     */
    public Snapshot(SnapshotBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Resets values but not hasBits, so nothing is marked present; the stream constructor calls it
     * first so every list starts as an immutable empty list.
     */
    public final void initFields() {
        this.time = 0L;
        this.enabled = false;
        this.visible = false;
        this.count = 0;
        this.config = ValueMessage.defaultInstance;
        this.header = MessageData.DEFAULT_INSTANCE;
        this.records = Collections.emptyList();
        this.keys = Collections.emptyList();
        this.groups = Collections.emptyList();
        this.tags = Collections.emptyList();
        this.sections = Collections.emptyList();
        this.links = Collections.emptyList();
        this.rules = Collections.emptyList();
        this.options = Collections.emptyList();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Example: time 300 costs 1 tag byte plus a 2-byte varint, so 3; with enabled set, the
        // bool adds 2 more, giving 5 before the other fields.
        if ((this.hasBits & 1) == 1) {
            size = CodedOutputStream.computeInt64Size(1, this.time);
        }
        if ((this.hasBits & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(2, this.enabled);
        }
        if ((this.hasBits & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, this.visible);
        }
        if ((this.hasBits & 8) == 8) {
            // A negative count is sign-extended to a 10-byte varint, so it costs 11 bytes
            // including its tag.
            size += CodedOutputStream.computeInt32Size(4, this.count);
        }
        if ((this.hasBits & 16) == 16) {
            // computeMessageSize covers the tag, the length prefix and the nested message's own
            // serialized size.
            size += CodedOutputStream.computeMessageSize(5, this.config);
        }
        if ((this.hasBits & 32) == 32) {
            size += CodedOutputStream.computeMessageSize(6, this.header);
        }
        // Each element is counted separately because every element carries its own tag and length
        // prefix.
        for (int i = 0; i < this.records.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, (MessageLite) this.records.get(i));
        }
        for (int i2 = 0; i2 < this.keys.size(); i2++) {
            size += CodedOutputStream.computeMessageSize(8, (MessageLite) this.keys.get(i2));
        }
        for (int i3 = 0; i3 < this.groups.size(); i3++) {
            size += CodedOutputStream.computeMessageSize(9, (MessageLite) this.groups.get(i3));
        }
        for (int i4 = 0; i4 < this.tags.size(); i4++) {
            size += CodedOutputStream.computeMessageSize(10, (MessageLite) this.tags.get(i4));
        }
        for (int i5 = 0; i5 < this.sections.size(); i5++) {
            size += CodedOutputStream.computeMessageSize(11, (MessageLite) this.sections.get(i5));
        }
        for (int i6 = 0; i6 < this.links.size(); i6++) {
            size += CodedOutputStream.computeMessageSize(13, (MessageLite) this.links.get(i6));
        }
        for (int i7 = 0; i7 < this.rules.size(); i7++) {
            size += CodedOutputStream.computeMessageSize(14, (MessageLite) this.rules.get(i7));
        }
        for (int i8 = 0; i8 < this.options.size(); i8++) {
            size += CodedOutputStream.computeMessageSize(15, (MessageLite) this.options.get(i8));
        }
        // Raw unknown bytes are added unchanged; the total is cached, so later field changes are
        // not reflected until memoizedSerializedSize is reset to -1.
        memoized = this.unknownFields.size() + size;
        this.memoizedSerializedSize = memoized;
        return memoized;
    }

    @Override
    public final boolean isInitialized() {
        byte memo = this.memoizedIsInitialized;
        if (memo == 1) {
            return true;
        }
        if (memo == 0) {
            return false;
        }
        // The required fields are checked in order 1, 2, 4, 8; the first missing one caches false.
        if ((this.hasBits & 1) != 1) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.hasBits & 2) != 2) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.hasBits & 4) != 4) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.hasBits & 8) != 8) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            // Only rules and options elements are validated; config, header and the other lists
            // are not inspected here.
            for (int i = 0; i < this.rules.size(); i++) {
                if (!((Bundle2) this.rules.get(i)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < this.options.size(); i2++) {
                if (!((Manifest) this.options.get(i2)).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new SnapshotBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        SnapshotBuilder builder = new SnapshotBuilder();
        builder.mergeSnapshot(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
        int i = 0;
        // The return value is unused; the call fills memoizedSerializedSize before anything is
        // written.
        getSerializedSize();
        // The write order matches getSerializedSize: fields 1 to 6 by presence bit, then each list
        // in field order, then the unknown bytes.
        if ((this.hasBits & 1) == 1) {
            codedoutputstream.writeInt64(1, this.time);
        }
        if ((this.hasBits & 2) == 2) {
            codedoutputstream.writeBool(2, this.enabled);
        }
        if ((this.hasBits & 4) == 4) {
            codedoutputstream.writeBool(3, this.visible);
        }
        if ((this.hasBits & 8) == 8) {
            codedoutputstream.writeInt32(4, this.count);
        }
        if ((this.hasBits & 16) == 16) {
            codedoutputstream.writeMessage(5, this.config);
        }
        if ((this.hasBits & 32) == 32) {
            codedoutputstream.writeMessage(6, this.header);
        }
        for (int i2 = 0; i2 < this.records.size(); i2++) {
            codedoutputstream.writeMessage(7, (MessageLite) this.records.get(i2));
        }
        for (int i3 = 0; i3 < this.keys.size(); i3++) {
            codedoutputstream.writeMessage(8, (MessageLite) this.keys.get(i3));
        }
        for (int i4 = 0; i4 < this.groups.size(); i4++) {
            codedoutputstream.writeMessage(9, (MessageLite) this.groups.get(i4));
        }
        for (int i5 = 0; i5 < this.tags.size(); i5++) {
            codedoutputstream.writeMessage(10, (MessageLite) this.tags.get(i5));
        }
        for (int i6 = 0; i6 < this.sections.size(); i6++) {
            codedoutputstream.writeMessage(11, (MessageLite) this.sections.get(i6));
        }
        for (int i7 = 0; i7 < this.links.size(); i7++) {
            codedoutputstream.writeMessage(13, (MessageLite) this.links.get(i7));
        }
        for (int i8 = 0; i8 < this.rules.size(); i8++) {
            codedoutputstream.writeMessage(14, (MessageLite) this.rules.get(i8));
        }
        while (i < this.options.size()) {
            codedoutputstream.writeMessage(15, (MessageLite) this.options.get(i));
            i++;
        }
        // Unknown fields go out last, exactly as collected during parsing.
        codedoutputstream.writeRawBytes(this.unknownFields);
    }

    public Snapshot() {
        this.unknownFields = ByteString.EMPTY;
    }

    public Snapshot(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
        // Bits 64 through 8192 mark which of the eight lists were replaced by a fresh ArrayList
        // during this parse; they are kept apart from hasBits.
        int mutable_bitField0_ = 0;
        try {
            // Starting from defaults means a field absent from the input keeps its empty or
            // default value.
            initFields();
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream output2 = CodedOutputStream.newInstance(output);
            try {
                boolean discardUnknown = false;
                while (!discardUnknown) {
                    // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a
                    // varint, 42 is field 5 length-delimited (5×8+2), and 106 is field 13
                    // (13×8+2).
                    int tag = codedinputstream.readTag();
                    switch (tag) {
                        case 0:
                            // readTag returns 0 at end of input, which ends the loop.
                            discardUnknown = true;
                            break;
                        case 8:
                            // A later occurrence of the same scalar field overwrites the earlier
                            // value.
                            this.hasBits |= 1;
                            this.time = codedinputstream.readInt64();
                            break;
                        case 16:
                            this.hasBits |= 2;
                            this.enabled = codedinputstream.readBool();
                            break;
                        case 24:
                            this.hasBits |= 4;
                            this.visible = codedinputstream.readBool();
                            break;
                        case 32:
                            this.hasBits |= 8;
                            this.count = codedinputstream.readInt32();
                            break;
                        case 42: {
                            SampleBuilder configBuilder = null;
                            // If field 5 appeared before, the earlier value seeds a builder and
                            // both occurrences pass through mergeSample, the earlier one first.
                            if ((this.hasBits & 16) == 16) {
                                configBuilder = new SampleBuilder();
                                configBuilder.mergeSample(this.config);
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with ValueMessage.PARSER.
                            this.config = (ValueMessage) codedinputstream.readMessage(ValueMessage.PARSER, extensionregistrylite);
                            if (configBuilder != null) {
                                configBuilder.mergeSample(this.config);
                                this.config = configBuilder.buildPartial();
                            }
                            // The bit is set after reading, so the check above sees only earlier
                            // occurrences.
                            this.hasBits |= 16;
                            break;
                        }
                        case 50: {
                            MessageBuilder headerBuilder = null;
                            // Field 6 is handled the same way as field 5, using
                            // MessageBuilder.mergeFields.
                            if ((this.hasBits & 32) == 32) {
                                headerBuilder = new MessageBuilder();
                                headerBuilder.mergeFields(this.header);
                            }
                            this.header = (MessageData) codedinputstream.readMessage(MessageData.PARSER, extensionregistrylite);
                            if (headerBuilder != null) {
                                headerBuilder.mergeFields(this.header);
                                this.header = headerBuilder.buildPartial();
                            }
                            this.hasBits |= 32;
                            break;
                        }
                        case 58:
                            int i;
                            // The first element of field 7 replaces the shared empty list with a
                            // fresh ArrayList, and later elements reuse it; the updated mask in i
                            // is stored once the element is added.
                            if ((mutable_bitField0_ & 64) != 64) {
                                this.records = new ArrayList();
                                i = mutable_bitField0_ | 64;
                            } else {
                                i = mutable_bitField0_;
                            }
                            this.records.add(codedinputstream.readMessage(DataMessage.PARSER, extensionregistrylite));
                            mutable_bitField0_ = i;
                            break;
                        case 66:
                            int i2;
                            // Same pattern as field 7, with bit 128 for keys; each list below uses
                            // its own bit.
                            if ((mutable_bitField0_ & 128) != 128) {
                                this.keys = new ArrayList();
                                i2 = mutable_bitField0_ | 128;
                            } else {
                                i2 = mutable_bitField0_;
                            }
                            this.keys.add(codedinputstream.readMessage(Settings2.parser, extensionregistrylite));
                            mutable_bitField0_ = i2;
                            break;
                        case 74:
                            int i3;
                            if ((mutable_bitField0_ & 256) != 256) {
                                this.groups = new ArrayList();
                                i3 = mutable_bitField0_ | 256;
                            } else {
                                i3 = mutable_bitField0_;
                            }
                            this.groups.add(codedinputstream.readMessage(Group.parser, extensionregistrylite));
                            mutable_bitField0_ = i3;
                            break;
                        case 82:
                            int i4;
                            if ((mutable_bitField0_ & 512) != 512) {
                                this.tags = new ArrayList();
                                i4 = mutable_bitField0_ | 512;
                            } else {
                                i4 = mutable_bitField0_;
                            }
                            this.tags.add(codedinputstream.readMessage(Counters.PARSER, extensionregistrylite));
                            mutable_bitField0_ = i4;
                            break;
                        case 90:
                            int i5;
                            if ((mutable_bitField0_ & 1024) != 1024) {
                                this.sections = new ArrayList();
                                i5 = mutable_bitField0_ | 1024;
                            } else {
                                i5 = mutable_bitField0_;
                            }
                            this.sections.add(codedinputstream.readMessage(ChannelMessage.parser, extensionregistrylite));
                            mutable_bitField0_ = i5;
                            break;
                        case 106:
                            int i6;
                            if ((mutable_bitField0_ & 2048) != 2048) {
                                this.links = new ArrayList();
                                i6 = mutable_bitField0_ | 2048;
                            } else {
                                i6 = mutable_bitField0_;
                            }
                            this.links.add(codedinputstream.readMessage(ServerConfig.PARSER, extensionregistrylite));
                            mutable_bitField0_ = i6;
                            break;
                        case 114:
                            int i7;
                            if ((mutable_bitField0_ & 4096) != 4096) {
                                this.rules = new ArrayList();
                                i7 = mutable_bitField0_ | 4096;
                            } else {
                                i7 = mutable_bitField0_;
                            }
                            this.rules.add(codedinputstream.readMessage(Bundle2.PARSER, extensionregistrylite));
                            mutable_bitField0_ = i7;
                            break;
                        case 122:
                            int i8;
                            if ((mutable_bitField0_ & 8192) != 8192) {
                                this.options = new ArrayList();
                                i8 = mutable_bitField0_ | 8192;
                            } else {
                                i8 = mutable_bitField0_;
                            }
                            this.options.add(codedinputstream.readMessage(Manifest.PARSER, extensionregistrylite));
                            mutable_bitField0_ = i8;
                            break;
                        default:
                            // Unmatched tags, including field 12 and any known field number sent
                            // with another wire type, are copied to output2; a false return ends
                            // the loop.
                            if (!parseUnknownField(codedinputstream, output2, extensionregistrylite, tag)) {
                                discardUnknown = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception so a caller can still merge
                // what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Other I/O failures are converted so callers see one exception type that carries
                // the partial message.
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs after success or failure and wraps, as unmodifiable, each list whose
                // bit is set in mutable_bitField0_.
                if ((mutable_bitField0_ & 64) == 64) {
                    this.records = Collections.unmodifiableList(this.records);
                }
                if ((mutable_bitField0_ & 128) == 128) {
                    this.keys = Collections.unmodifiableList(this.keys);
                }
                if ((mutable_bitField0_ & 256) == 256) {
                    this.groups = Collections.unmodifiableList(this.groups);
                }
                if ((mutable_bitField0_ & 512) == 512) {
                    this.tags = Collections.unmodifiableList(this.tags);
                }
                if ((mutable_bitField0_ & 1024) == 1024) {
                    this.sections = Collections.unmodifiableList(this.sections);
                }
                if ((mutable_bitField0_ & 2048) == 2048) {
                    this.links = Collections.unmodifiableList(this.links);
                }
                if ((mutable_bitField0_ & 4096) == 4096) {
                    this.rules = Collections.unmodifiableList(this.rules);
                }
                if ((mutable_bitField0_ & 8192) == 8192) {
                    this.options = Collections.unmodifiableList(this.options);
                }
                try {
                    output2.flush();
                } catch (IOException e3) {
                } finally {
                    // The nested finally assigns unknownFields even if the flush throws.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable th2) {
            // The throwable is rethrown unchanged, so callers still receive the
            // InvalidProtocolBufferException without this constructor declaring it.
            throw rethrow(th2);
        }
    }

    /**
     * Decoding is delegated to PARSER and the result is cast to Snapshot.
     */
    public static Snapshot parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Snapshot) PARSER.parseFrom(data);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
