/*
 * Holds one record made of six singular string-like fields plus a repeated tags list, and converts
 * it to and from the protocol buffer wire format. The stream constructor does the parsing: it
 * reads tagged fields, records each singular field it sees in bitField, and keeps bytes it does
 * not recognise in unknownFields. writeTo emits the known fields in field-number order and then
 * those kept bytes. getSerializedSize runs first inside writeTo, because it replaces String values
 * with ByteString and caches the total size. EntryBuilder creates populated instances through
 * buildPartial, and the static block sets up the shared empty default.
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

public final class Entry extends GeneratedMessageLite
        implements MessageLiteOrBuilder {
    /**
     * Returned by getParserForType; Manifest also uses Entry.PARSER to read each nested entry.
     */
    public static final DataMessageParser PARSER;
    /**
     * Shared empty instance: every string is "", tags is empty and no presence bit is set.
     * EntryBuilder.mergeFromMessage skips it by identity.
     */
    public static final Entry DEFAULT_INSTANCE;
    /**
     * Presence bits are 0x01 name, 0x02 url, 0x04 path, 0x08 summary, 0x10 owner and 0x20 note.
     * Tags has no bit and counts as present when it is non-empty.
     */
    public int bitField;
    /**
     * Each of the six singular fields holds either a String or a ByteString. Serialising replaces
     * a String with its UTF-8 ByteString, so later passes skip the re-encoding.
     */
    public Object name;
    public Object url;
    public Object path;
    public LazyStringList tags;
    public Object summary;
    public Object owner;
    public Object note;
    /**
     * Raw bytes of the fields that parsing did not recognise. They are written back unchanged
     * after the known fields.
     */
    public final ByteString unknownFields;
    /**
     * Cached isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached getSerializedSize result, -1 until the first computation.
     */
    public int memoizedSerializedSize;

    public Entry() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public Entry(EntryBuilder builder) {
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
	// Once computed, the size is reused on every later call without walking the fields again.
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
	    // computeBytesSize counts the tag, the length varint and the payload, so a 3-byte name
	    // gives 1 + 1 + 3 = 5.
	    size += CodedOutputStream.computeBytesSize(1, b);
	}
	if ((this.bitField & 0x02) == 0x2) {
	    Object obj2 = url;
	    ByteString b2;
	    if ((obj2 instanceof String)) {
		b2 = ByteString.copyFromUtf8((String) obj2);
		url = b2;
	    } else {
		b2 = (ByteString) obj2;
	    }
	    size += CodedOutputStream.computeBytesSize(2, b2);
	}
	if ((this.bitField & 0x04) == 0x4) {
	    Object obj2 = path;
	    ByteString b2;
	    if ((obj2 instanceof String)) {
		b2 = ByteString.copyFromUtf8((String) obj2);
		path = b2;
	    } else {
		b2 = (ByteString) obj2;
	    }
	    size += CodedOutputStream.computeBytesSize(3, b2);
	}
	// computeBytesSizeNoTag counts only the length prefix and the payload. Tags "x" and "yz" give
	// 2 + 3 = 5, and the step below adds 2 tag bytes for a total of 7.
	int tagsSize = 0;
	for (int i = 0; i < this.tags.size(); i++) {
	    tagsSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
        }
	size += tagsSize;
	// One tag byte per repeated tags element.
	size += 1 * this.tags.size();
        if ((this.bitField & 0x08) == 0x8) {
            Object obj2 = this.summary;
            ByteString b2;
            if ((obj2 instanceof String)) {
                b2 = ByteString.copyFromUtf8((String) obj2);
                this.summary = b2;
            } else {
                b2 = (ByteString) obj2;
            }
            size += CodedOutputStream.computeBytesSize(5, b2);
        }
        if ((this.bitField & 0x10) == 0x10) {
            Object obj2 = this.owner;
            ByteString b2;
            if ((obj2 instanceof String)) {
                b2 = ByteString.copyFromUtf8((String) obj2);
                this.owner = b2;
            } else {
                b2 = (ByteString) obj2;
            }
            size += CodedOutputStream.computeBytesSize(6, b2);
        }
        if ((this.bitField & 0x20) == 0x20) {
            Object obj2 = this.note;
            ByteString b2;
            if ((obj2 instanceof String)) {
                b2 = ByteString.copyFromUtf8((String) obj2);
                this.note = b2;
            } else {
                b2 = (ByteString) obj2;
            }
            size += CodedOutputStream.computeBytesSize(7, b2);
        }
        // Unknown bytes count toward the size because writeTo appends them verbatim.
        size += this.unknownFields.size();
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
	// Only name and url are required. Both bits 0x01 and 0x02 must be set, and the result is
	// cached in every branch.
	if ((this.bitField & 0x01) == 0x01) {
	    if ((this.bitField & 0x02) == 0x2) {
		this.memoizedIsInitialized = 1;
		return true;
	    }
	    this.memoizedIsInitialized = 0;
	    return false;
	} else {
	    this.memoizedIsInitialized = 0;
	    return false;
	}
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
	return new EntryBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
	EntryBuilder builder = new EntryBuilder();
	builder.mergeFromMessage(this);
	return builder;
    }

    @Override
    public final void writeTo(final CodedOutputStream output)
	throws IOException {
	// Called for its side effects: it fills the size cache and converts the String fields to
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
	    Object obj = this.url;
	    ByteString b;
	    if (obj instanceof String) {
		b = ByteString.copyFromUtf8((String) obj);
		this.url = b;
	    } else {
		b = (ByteString) obj;
	    }
	    output.writeBytes(2, b);
	}
	if ((this.bitField & 0x04) == 0x04) {
	    Object obj = this.path;
	    ByteString b;
	    if (obj instanceof String) {
		b = ByteString.copyFromUtf8((String) obj);
		this.path = b;
	    } else {
		b = (ByteString) obj;
	    }
	    output.writeBytes(3, b);
	}
        // Field 4 is written once per element in list order, and has no presence bit.
        for (int i = 0; i < this.tags.size(); i++) {
	    output.writeBytes(4, this.tags.getByteString(i));
        }
        if ((this.bitField & 0x08) == 0x08) {
	    Object obj = this.summary;
            ByteString b;
            if ((obj instanceof String)) {
                b = ByteString.copyFromUtf8((String) obj);
                this.summary = b;
            } else {
                b = (ByteString) obj;
            }
	    output.writeBytes(5, b);
        }
        if ((this.bitField & 0x10) == 0x10) {
	    Object obj = this.owner;
            ByteString b;
            if ((obj instanceof String)) {
                b = ByteString.copyFromUtf8((String) obj);
                this.owner = b;
            } else {
                b = (ByteString) obj;
            }
	    output.writeBytes(6, b);
        }
        if ((this.bitField & 0x20) == 0x20) {
	    Object obj = this.note;
            ByteString b;
            if ((obj instanceof String)) {
                b = ByteString.copyFromUtf8((String) obj);
                this.note = b;
            } else {
                b = (ByteString) obj;
            }
	    output.writeBytes(7, b);
        }
        ((CodedOutputStream)output).writeRawBytes(this.unknownFields);
    }

    /**
     * Reads tags until readTag returns 0 or parseUnknownField reports that the message ends. A
     * singular field that appears twice keeps its last value.
     */
    public Entry(final CodedInputStream input,
    final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	this.memoizedIsInitialized = -1;
	this.memoizedSerializedSize = -1;
	// These defaults match DEFAULT_INSTANCE, so absent fields read as empty strings.
	this.name = "";
	this.url = "";
	this.path = "";
	this.tags = LazyStringArrayList.EMPTY;
	this.summary = "";
	this.owner = "";
	this.note = "";
	// parseUnknownField copies unrecognised fields into this buffer, and the finally block turns
	// the buffer into unknownFields.
	ByteString.Output output = ByteString.newOutput();
        final CodedOutputStream outputStream = CodedOutputStream.newInstance(output);
	int done = 0;
	// Records whether tags has been replaced by a mutable list of its own. Bit 0x8 here has
	// nothing to do with the summary bit in bitField.
	int mutableBits = 0;
	try {
	    while (done == 0) {
		int currentItem = input.readTag();
		switch (currentItem) {
		    case 0:
			done = 1;
			continue;
		    // A tag is the field number shifted left three bits, ORed with the wire type. So 10 =
		    // (1 << 3) | 2, a length-delimited field 1.
		    case 10:
			final ByteString bs = input.readBytes();
			this.bitField = (0x1 | this.bitField);
			this.name = bs;
			continue;
		    case 18:
			final ByteString bs2 = input.readBytes();
			this.bitField |= 0x2;
			this.url = bs2;
			continue;
		    case 26:
			final ByteString bs3 = input.readBytes();
			this.bitField |= 0x4;
			this.path = bs3;
			continue;
		    // The first tag element swaps the shared empty list for a fresh mutable one, and later
		    // elements append to that list.
		    case 34:
			final ByteString bs4 = input.readBytes();
			if ((mutableBits & 0x8) != 0x8) {
			    this.tags = new LazyStringArrayList();
			    mutableBits |= 0x8;
			}
			this.tags.add(bs4);
			continue;
		    case 42:
		        final ByteString bs5 = input.readBytes();
			this.bitField |= 0x8;
			this.summary = bs5;
			continue;
		    case 50:
		        final ByteString bs6 = input.readBytes();
			this.bitField |= 0x10;
			this.owner = bs6;
			continue;
		    case 58:
		        final ByteString bs7 = input.readBytes();
			this.bitField |= 0x20;
			this.note = bs7;
			continue;
		    default:
			// Unrecognised fields are preserved; a false return ends the parse.
			if (this.parseUnknownField(input, outputStream, extensionRegistry, currentItem)) {
			    continue;
			}
			done = 1;
		}
	    }
	} catch (InvalidProtocolBufferException e) {
	    // Attaches the partly filled message, so callers such as EntryBuilder.mergeFromStream can
	    // still merge what was read.
	    throw e.setUnfinishedMessage(this);
	} catch (IOException e3) {
	    throw new InvalidProtocolBufferException(e3.getMessage()).setUnfinishedMessage(this);
	} finally {
	    // Runs on failure as well, so a partial message still has a read-only tag list and its
	    // captured unknown bytes.
	    if ((mutableBits & 0x8) == 0x8) {
		this.tags = this.tags.getUnmodifiableView();
	    }
            try {
                outputStream.flush();
            } catch (IOException ex) {}
            finally {
                // Assigned in a finally block so the final field is set on every path, including
                // when flush throws.
                this.unknownFields = output.toByteString();
            }
            this.makeExtensionsImmutable();
	}
    }

    static {
	PARSER = new DataMessageParser(1);
	// The no-argument constructor leaves the object fields null, so the default's values are
	// filled in here.
	DEFAULT_INSTANCE = new Entry();
	DEFAULT_INSTANCE.name = "";
	DEFAULT_INSTANCE.url = "";
	DEFAULT_INSTANCE.path = "";
	DEFAULT_INSTANCE.tags = LazyStringArrayList.EMPTY;
	DEFAULT_INSTANCE.summary = "";
	DEFAULT_INSTANCE.owner = "";
	DEFAULT_INSTANCE.note = "";
    }
}
