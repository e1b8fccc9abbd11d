/*
 * Holds a flat protobuf-lite record of ten scalar and text fields and converts it to and from the
 * wire format. Reading goes through the stream constructor, which fills fields by tag and sets a
 * presence bit for each one it sees. Writing goes through getSerializedSize and writeTo, which
 * emit only fields whose bit is set, in field-number order, followed by the raw unknown bytes.
 * Sizing or writing replaces a String text field with its UTF-8 bytes, and the byte size is
 * computed once and then cached.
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

public final class DataMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DataMessage DEFAULT_INSTANCE;
    public static final DataMessageParser PARSER;
    /**
     * Presence bits in field-number order: 0x1 enabled, 0x2 level, 0x4 title, 0x8 summary, 0x10
     * width, 0x20 height, 0x40 note, 0x80 priority, 0x100 startTime, 0x200 endTime; only fields
     * with their bit set are sized and written.
     */
    public int bitField0;
    public long endTime;
    public boolean enabled;
    public int height;
    public int level;
    /**
     * -1 means not yet checked, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; nothing resets it, so a field changed after the first
     * getSerializedSize call is not reflected in the cached size.
     */
    public int memoizedSize;
    /**
     * Like title and summary, this holds either a String or a ByteString, and parsing stores the
     * raw bytes without decoding them.
     */
    public Object note;
    public int priority;
    public long startTime;
    public Object summary;
    public Object title;
    /**
     * Bytes of fields this class does not recognize, kept so writeTo can append them unchanged.
     */
    public final ByteString unknownFields;
    public int width;

    static {
        // Type 13 matches none of the parser's numbered cases, so it reaches the default branch,
        // which builds a DataMessage.
        PARSER = new DataMessageParser(13);
        DEFAULT_INSTANCE = new DataMessage();
        DEFAULT_INSTANCE.enabled = false;
        DEFAULT_INSTANCE.level = 0;
        DEFAULT_INSTANCE.title = "";
        DEFAULT_INSTANCE.summary = "";
        DEFAULT_INSTANCE.width = 0;
        DEFAULT_INSTANCE.height = 0;
        DEFAULT_INSTANCE.note = "";
        DEFAULT_INSTANCE.priority = 0;
        DEFAULT_INSTANCE.startTime = 0L;
        DEFAULT_INSTANCE.endTime = 0L;
    }

    /**
     * Takes only the builder's unknown fields; this constructor sets no field values itself.
     */
    public DataMessage(DataMessageBuilder data) {
        super(data);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = data.getUnknownFields();
    }

    public DataMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Every field is reset to its default before reading, so a field absent from the input reads
     * as its default with its presence bit clear.
     */
    public DataMessage(CodedInputStream data, ExtensionRegistryLite env) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.enabled = false;
        this.level = 0;
        this.title = "";
        this.summary = "";
        this.width = 0;
        this.height = 0;
        this.note = "";
        this.priority = 0;
        this.startTime = 0L;
        this.endTime = 0L;
        // Unknown fields are re-encoded into this buffer as they are met, and the buffer becomes
        // unknownFields when parsing ends.
        final ByteString.Output value = ByteString.newOutput();
        final CodedOutputStream into = CodedOutputStream.newInstance(value);
        try {
            int mutable_bitField0_ = 0;
            while (mutable_bitField0_ == 0) {
                // A tag packs field number and wire type as number << 3 | type; for example, 26 is
                // field 3 with wire type 2 (length-delimited), and 8 is field 1 with wire type 0
                // (varint).
                int tag = data.readTag();
                ByteString byteString;
                switch (tag) {
                    default:
                        // parseUnknownField copies the field into the unknown-field buffer and
                        // returns false at an end-group tag, which also ends this message.
                        if (!parseUnknownField(data, into, env, tag)) {
                            mutable_bitField0_ = 1;
                            continue;
                        } else {
                            continue;
                        }
                    // Tag 0 means the input is exhausted.
                    case 0:
                        mutable_bitField0_ = 1;
                        continue;
                    case 8:
                        this.bitField0 |= 0x1;
                        this.enabled = data.readBool();
                        continue;
                    case 16:
                        this.bitField0 |= 0x2;
                        this.level = data.readInt32();
                        continue;
                    case 26:
                        // Text is kept as raw bytes and is not checked as UTF-8; a repeated tag
                        // overwrites the earlier value, so the last occurrence wins.
                        byteString = data.readBytes();
                        this.bitField0 |= 0x4;
                        this.title = byteString;
                        continue;

                    case 34:
                        byteString = data.readBytes();
                        this.bitField0 |= 0x8;
                        this.summary = byteString;
                        continue;

                    case 40:
                        this.bitField0 |= 0x10;
                        this.width = data.readInt32();
                        continue;
                    case 48:
                        this.bitField0 |= 0x20;
                        this.height = data.readInt32();
                        continue;
                    case 58:
                        byteString = data.readBytes();
                        this.bitField0 |= 0x40;
                        this.note = byteString;
                        continue;

                    case 64:
                        this.bitField0 |= 0x80;
                        this.priority = data.readInt32();
                        continue;
                    case 72:
                        this.bitField0 |= 0x100;
                        this.startTime = data.readInt64();
                        continue;
                    case 80:
                        this.bitField0 |= 0x200;
                        this.endTime = data.readInt64();
                        continue;
                }
            }
        } catch (final InvalidProtocolBufferException ex) {
            // Attaching the partly filled message lets a caller recover the fields read before the
            // error.
            throw ex.setUnfinishedMessage(this);
        } catch (final IOException cause) {
            // Other I/O errors are rewrapped so callers see one exception type, still carrying the
            // partial message.
            throw new InvalidProtocolBufferException(cause.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message keeps the unknown
            // fields read so far; a flush error is dropped so it cannot replace the exception
            // already in flight.
            try {
                into.flush();
            } catch (final IOException ex2) {
            } finally {
                this.unknownFields = value.toByteString();
            }
            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new DataMessageBuilder();
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // The first present field assigns rather than adds, which also overwrites the -1 sentinel
        // held in size.
        if ((this.bitField0 & 0x1) == 0x1) {
            size = CodedOutputStream.computeBoolSize(1, this.enabled);
        } else {
            size = 0;
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size += CodedOutputStream.computeInt32Size(2, this.level);
        }
        // A String is encoded to UTF-8 once and stored back, so writeTo and later calls reuse the
        // bytes; for example, title "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
        // all.
        if ((this.bitField0 & 0x4) == 0x4) {
            Object title;
            if (this.title instanceof String) {
                title = ByteString.copyFromUtf8((String) this.title);
                this.title = title;
            } else {
                title = this.title;
            }
            size += CodedOutputStream.computeBytesSize(3, (ByteString) title);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            Object summary;
            if (this.summary instanceof String) {
                summary = ByteString.copyFromUtf8((String) this.summary);
                this.summary = summary;
            } else {
                summary = this.summary;
            }
            size += CodedOutputStream.computeBytesSize(4, (ByteString) summary);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            size += CodedOutputStream.computeInt32Size(5, this.width);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            size += CodedOutputStream.computeInt32Size(6, this.height);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            Object note;
            if (this.note instanceof String) {
                note = ByteString.copyFromUtf8((String) this.note);
                this.note = note;
            } else {
                note = this.note;
            }
            size += CodedOutputStream.computeBytesSize(7, (ByteString) note);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            size += CodedOutputStream.computeInt32Size(8, this.priority);
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            size += CodedOutputStream.computeInt64Size(9, this.startTime);
        }
        if ((this.bitField0 & 0x200) == 0x200) {
            size += CodedOutputStream.computeInt64Size(10, this.endTime);
        }
        // Unknown bytes count at their raw length because writeTo copies them as they are.
        return this.memoizedSize = this.unknownFields.size() + size;
    }

    @Override
    public final boolean isInitialized() {
        // With no required fields, the first check records 1 and every check returns true.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return DataMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return DataMessage.PARSER;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        final DataMessageBuilder mergeFromMessage = new DataMessageBuilder();
        mergeFromMessage.mergeFields(this);
        return mergeFromMessage;
    }

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Called first so String text fields are already replaced by their bytes and the size is
        // cached before output starts.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeBool(1, this.enabled);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeInt32(2, this.level);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            ByteString byteString;
            if (this.title instanceof String) {
                byteString = ByteString.copyFromUtf8((String) this.title);
                this.title = byteString;
            } else {
                byteString = (ByteString) this.title;
            }
            codedOutputStream.writeBytes(3, byteString);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            ByteString byteString2;
            if (this.summary instanceof String) {
                byteString2 = ByteString.copyFromUtf8((String) this.summary);
                this.summary = byteString2;
            } else {
                byteString2 = (ByteString) this.summary;
            }
            codedOutputStream.writeBytes(4, byteString2);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            codedOutputStream.writeInt32(5, this.width);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            codedOutputStream.writeInt32(6, this.height);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            ByteString byteString3;
            if (this.note instanceof String) {
                byteString3 = ByteString.copyFromUtf8((String) this.note);
                this.note = byteString3;
            } else {
                byteString3 = (ByteString) this.note;
            }
            codedOutputStream.writeBytes(7, byteString3);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            codedOutputStream.writeInt32(8, this.priority);
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            codedOutputStream.writeInt64(9, this.startTime);
        }
        if ((this.bitField0 & 0x200) == 0x200) {
            codedOutputStream.writeInt64(10, this.endTime);
        }
        // Unknown fields are written last, after all known fields, byte for byte as read.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }
}
