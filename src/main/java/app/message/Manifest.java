/*
 * Represents a record of string fields, boolean flags and a repeated list of nested Entry
 * messages, and converts it to and from the protocol buffer wire format. The stream constructor
 * parses it and hands each field-10 record to Entry.PARSER. getSerializedSize and writeTo walk the
 * fields in number order and recurse into each entry. isInitialized needs bits 0x01 and 0x02 and
 * needs every nested entry to be initialized. Serialising converts String fields to ByteString and
 * caches the size, which is why writeTo calls getSerializedSize first.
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

public final class Manifest extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final DataMessageParser PARSER;
    public static final Manifest DEFAULT_INSTANCE;
    /**
     * Presence bits are 0x01 name, 0x02 active, 0x04 owner, 0x08 region, 0x10 version, 0x20
     * enabled2, 0x40 locked2, 0x80 archived and 0x100 deleted. Entries has no bit.
     */
    public int bitField;
    /**
     * Holds a String or a ByteString, like owner, region and version. Serialising replaces a
     * String with its UTF-8 ByteString.
     */
    public Object name;
    public boolean active;
    public Object owner;
    public Object region;
    public Object version;
    public boolean enabled2;
    public boolean locked2;
    public boolean archived;
    public boolean deleted;
    /**
     * Holds Entry messages. After parsing it is either the shared empty list or a read-only
     * wrapper.
     */
    public List entries;
    /**
     * Raw bytes of unrecognised fields, appended after the known fields in writeTo.
     */
    public final ByteString unknownFields;
    /**
     * Cached isInitialized result: -1 means unknown, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;

    public Manifest() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public Manifest(ManifestBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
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
	// Returns the cached size once it has been computed; every later call reuses it.
	int size = this.memoizedSerializedSize;
	if (size != -1) {
	    return size;
	}
	size = 0;
	if ((this.bitField & 0x01) == 1) {
	    Object obj = name;
	    ByteString b;
	    if ((obj instanceof String)) {
		b = ByteString.copyFromUtf8((String) obj);
		name = b;
	    } else {
		b = (ByteString) obj;
	    }
	    // A 5-byte name costs 1 tag byte + 1 length byte + 5 = 7.
	    size += CodedOutputStream.computeBytesSize(1, b);
	}
	if ((bitField & 0x02) == 0x2) {
            // A bool costs one tag byte plus one varint byte, so computeBoolSize(2, active) is 2
            // for either value.
            size += CodedOutputStream.computeBoolSize(2, active);
	}
	if ((bitField & 0x04) == 0x4) {
            Object obj2 = owner;
            ByteString b2;
            if (obj2 instanceof String) {
                b2 = ByteString.copyFromUtf8((String) obj2);
                this.owner = b2;
            } else {
                b2 = (ByteString) obj2;
            }
            size += CodedOutputStream.computeBytesSize(3, b2);
        }
        if ((this.bitField & 0x08) == 0x8) {
            Object obj2 = region;
            ByteString b2;
            if (obj2 instanceof String) {
                b2 = ByteString.copyFromUtf8((String) obj2);
                this.region = b2;
            } else {
                b2 = (ByteString) obj2;
            }
            size += CodedOutputStream.computeBytesSize(4, b2);
        }
        if ((this.bitField & 0x10) == 0x10) {
            Object obj2 = version;
            ByteString b2;
            if (obj2 instanceof String) {
                b2 = ByteString.copyFromUtf8((String) obj2);
                this.version = b2;
            } else {
                b2 = (ByteString) obj2;
            }
            size += CodedOutputStream.computeBytesSize(5, b2);
        }
        if ((this.bitField & 0x20) == 0x20) {
            size += CodedOutputStream.computeBoolSize(6, enabled2);
        }
        if ((this.bitField & 0x40) == 0x40) {
            size += CodedOutputStream.computeBoolSize(7, locked2);
        }
        if ((this.bitField & 0x80) == 0x80) {
            size += CodedOutputStream.computeBoolSize(8, archived);
        }
        if ((this.bitField & 0x100) == 0x100) {
            size += CodedOutputStream.computeBoolSize(9, deleted);
        }
        // Each entry costs its tag, a length varint and its own getSerializedSize, so this also
        // caches each nested entry's size.
        for (int i = 0; i < entries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(10, (MessageLite) entries.get(i));
        }
        // Counts the preserved unknown bytes, since writeTo emits them verbatim.
        size += unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
	byte isInit = memoizedIsInitialized;
	if (isInit == 1) {
	    return true;
	}
	if (isInit == 0) {
	    return false;
	}
	// Requires name and active. Entries are checked only after that, and the first uninitialized
	// entry caches false.
	if ((this.bitField & 0x01) == 0x01 &&
	    (bitField & 0x02) == 0x02) {
	    for (int i = 0; i < this.entries.size(); i++) {
		if (!((Entry) this.entries.get(i)).isInitialized()) {
		    this.memoizedIsInitialized = 0;
		    return false;
		}
	    }
	    this.memoizedIsInitialized = 1;
	    return true;
	}
	this.memoizedIsInitialized = 0;
	return false;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
	return new ManifestBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        ManifestBuilder builder = new ManifestBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Run for its side effects: it fills the size cache and converts the String fields to
        // ByteString before they are written.
        getSerializedSize();
        if ((this.bitField & 0x01) == 0x01) {
            Object obj = this.name;
            ByteString b;
            if (obj instanceof String) {
                b = ByteString.copyFromUtf8((String) obj);
                this.name = b;
            } else {
                b = (ByteString) obj;
            }
            output.writeBytes(1, b);
        }
        if ((this.bitField & 0x02) == 0x02) {
            // A boolean is written whenever its bit is set, even when its value is false.
            output.writeBool(2, this.active);
        }
        if ((this.bitField & 0x04) == 0x04) {
            Object obj = this.owner;
            ByteString b;
            if (obj instanceof String) {
                b = ByteString.copyFromUtf8((String) obj);
                this.owner = b;
            } else {
                b = (ByteString) obj;
            }
            output.writeBytes(3, b);
        }
        if ((this.bitField & 0x08) == 0x08) {
            Object obj = this.region;
            ByteString b;
            if (obj instanceof String) {
                b = ByteString.copyFromUtf8((String) obj);
                this.region = b;
            } else {
                b = (ByteString) obj;
            }
            output.writeBytes(4, b);
        }
        if ((this.bitField & 0x10) == 0x10) {
            Object obj = this.version;
            ByteString b;
            if (obj instanceof String) {
                b = ByteString.copyFromUtf8((String) obj);
                this.version = b;
            } else {
                b = (ByteString) obj;
            }
            output.writeBytes(5, b);
        }
        if ((this.bitField & 0x20) == 0x20) {
            output.writeBool(6, this.enabled2);
        }
        if ((this.bitField & 0x40) == 0x40) {
            output.writeBool(7, this.locked2);
        }
        if ((this.bitField & 0x80) == 0x80) {
            output.writeBool(8, this.archived);
        }
        if ((this.bitField & 0x100) == 0x100) {
            output.writeBool(9, this.deleted);
        }
        for (int i = 0; i < this.entries.size(); i++) {
            // writeMessage writes the tag, then the length, then the entry's own bytes.
            output.writeMessage(10, (MessageLite) this.entries.get(i));
        }
        ((CodedOutputStream)output).writeRawBytes(this.unknownFields);
    }


    /**
     * Parses until readTag returns 0 or parseUnknownField declines a tag. Each break leaves only
     * the switch, so the loop keeps reading until done is set.
     */
    public Manifest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.name = "";
        this.active = false;
        this.owner = "";
        this.region = "";
        this.version = "";
        this.enabled2 = false;
        this.locked2 = false;
        this.archived = false;
        this.deleted = false;
        this.entries = Collections.emptyList();

        // parseUnknownField copies unrecognised fields into this buffer, and the finally block
        // captures it as unknownFields.
        ByteString.Output output = ByteString.newOutput();
        CodedOutputStream outputStream = CodedOutputStream.newInstance(output);
        boolean done = false;
        // Bit 0x200 records that entries was replaced by a growable list.
        int mutableBits = 0;

        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        ByteString bs = input.readBytes();
                        this.bitField = 1 | this.bitField;
                        this.name = bs;
                        break;
                    }
                    // Tag 16 = (2 << 3) | 0, a varint field. The presence bit is set before the
                    // read, so a failed read leaves the bit set on the unfinished message.
                    case 16: {
                        this.bitField = 2 | this.bitField;
                        active = input.readBool();
                        break;
                    }
                    case 26: {
                        ByteString bs = input.readBytes();
                        this.bitField |= 4;
                        this.owner = bs;
                        break;
                    }
                    case 34: {
                        ByteString bs = input.readBytes();
                        this.bitField |= 8;
                        this.region = bs;
                        break;
                    }
                    case 42: {
                        ByteString bs = input.readBytes();
                        this.bitField |= 0x10;
                        this.version = bs;
                        break;
                    }
                    case 48: {
                        this.bitField |= 0x20;
                        enabled2 = input.readBool();
                        break;
                    }
                    case 56: {
                        this.bitField |= 0x40;
                        locked2 = input.readBool();
                        break;
                    }
                    case 64: {
                        this.bitField |= 0x80;
                        archived = input.readBool();
                        break;
                    }
                    case 72: {
                        this.bitField |= 0x100;
                        deleted = input.readBool();
                        break;
                    }
                    // Tag 82 = (10 << 3) | 2. Each occurrence is one nested Entry, read with
                    // Entry.PARSER and appended in stream order.
                    case 82: {
                        if ((mutableBits & 0x200) == 0) {
                            entries = new ArrayList();
                            mutableBits |= 0x200;
                        }
                        entries.add((Entry) input.readMessage(Entry.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // Keeps the unrecognised field; a false return ends the loop.
                        if (!this.parseUnknownField(input, outputStream, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can still use what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too. Only a list created here is wrapped read-only; with no entries
            // the shared empty list stays.
            if ((mutableBits & 0x200) == 0x200) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            try {
                outputStream.flush();
            } catch (IOException e) {
            } finally {
                // Assigned in a finally block so the final field is set even when flush throws.
                this.unknownFields = output.toByteString();
            }
            this.makeExtensionsImmutable();
        }
    }


    static {
        PARSER = new DataMessageParser(0);
        // The no-argument constructor leaves the object fields null, so the default's values are
        // set here to match the parsing defaults.
        DEFAULT_INSTANCE = new Manifest();
        DEFAULT_INSTANCE.name = "";
        DEFAULT_INSTANCE.active = false;
        DEFAULT_INSTANCE.owner = "";
        DEFAULT_INSTANCE.region = "";
        DEFAULT_INSTANCE.version = "";
        DEFAULT_INSTANCE.enabled2 = false;
        DEFAULT_INSTANCE.locked2 = false;
        DEFAULT_INSTANCE.archived = false;
        DEFAULT_INSTANCE.deleted = false;
        DEFAULT_INSTANCE.entries = Collections.emptyList();
    }
}
