/*
 * Collects Entry field values and turns them into an Entry. Its bitField has its own layout: 0x01
 * to 0x04 for name, url and path, 0x08 marking the tag list as a mutable copy, and 0x10 to 0x40
 * for summary, owner and note. Input comes from merging a finished Entry, or from parsing a stream
 * into an Entry and merging that. build adds the required-field check on top of buildPartial.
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

public final class EntryBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public int bitField;
    public Object name;
    public Object url;
    public Object path;
    public LazyStringList tags;
    public Object summary;
    public Object owner;
    public Object note;

    public EntryBuilder() {
	this.name = "";
	this.url = "";
	this.path = "";
	this.tags = LazyStringArrayList.EMPTY;
	this.summary = "";
	this.owner = "";
	this.note = "";
    }

    @Override
    public final Entry buildPartial() {
	// The Entry(EntryBuilder) constructor takes this builder's unknown fields.
	Entry msg = new Entry(this);
	int from = this.bitField;
	int to = 0;
	if ((from & 0x01) == 1) {
	    to |= 1;
	}
	msg.name = this.name;
	if ((from & 0x02) == 2) {
	    to |= 0x02;
	}
	msg.url = this.url;
	if ((from & 0x04) == 4) {
	    to |= 0x04;
	}
	msg.path = this.path;
	// Builder bit 0x08 marks a mutable tag list, so the later presence bits shift down by one.
	if ((this.bitField & 0x08) == 8) {
	    // Freezing the list and clearing 0x08 lets the message share it. A later merge that adds
	    // tags then copies the list instead of changing the message's list.
	    this.tags = this.tags.getUnmodifiableView();
            this.bitField &= 0xFFFFFFF7;
	}
	msg.tags = this.tags;
	if ((from & 0x10) == 0x10) {
	    to |= 0x08;
        }
        msg.summary = this.summary;
        if ((from & 0x20) == 0x20) {
            to |= 0x10;
        }
        msg.owner = this.owner;
        if ((from & 0x40) == 0x40) {
            to |= 0x20;
        }
        msg.note = this.note;
        // Example: builder bits 0x53 (name, url, summary, note) become message bits 0x01 | 0x02 |
        // 0x08 | 0x20 = 0x2B.
        msg.bitField = to;
        return msg;
    }

    @Override
    public final MessageLite build() {
	Entry msg = this.buildPartial();
	if (!msg.isInitialized()) {
	    // Thrown when name or url is unset.
	    throw AbstractMessageLite.Builder.newUninitializedMessageException(msg);
	}
	return msg;
    }

    /**
     * The masks first clear builder bits 0x01 to 0x07, then 0x01 to 0x7F, which covers every
     * presence bit and the mutable-tags flag.
     */
    public final void clearFields() {
	super.clear();
	this.name = "";
	this.bitField &= 0xFFFFFFF8;
	this.url = "";
	this.path = "";
	this.bitField &= 0xFFFFFFF8;
	this.tags = LazyStringArrayList.EMPTY;
	this.summary = "";
	this.owner = "";
	this.note = "";
	this.bitField &= 0xFFFFFF80;
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
	this.clearFields();
	return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
	EntryBuilder builder = new EntryBuilder();
	// Goes through buildPartial, so afterwards the clone and this builder share the same read-only
	// tag list.
	builder.mergeFromMessage(this.buildPartial());
	return builder;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
	return Entry.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
	if ((this.bitField & 0x01) != 0x01) {
	    return false;
	}
	if ((this.bitField & 0x2) == 0x2) {
	    return true;
	}
	return false;
    }

    /**
     * On a parse error the partly read message is still merged before the exception propagates.
     * parsedMessage stays null only when the constructor fails with some other exception.
     */
    public final void mergeFromStream(CodedInputStream input,
    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	Entry parsedMessage = null;
	try {
	    parsedMessage = new Entry(input, extensionRegistry);
	} catch (InvalidProtocolBufferException e) {
	    parsedMessage = (Entry) e.getUnfinishedMessage();
	    throw e;
	} finally {
	    if (parsedMessage != null) {
		this.mergeFromMessage(parsedMessage);
	    }
	}
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input,
    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	this.mergeFromStream(input, extensionRegistry);
	return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
	this.mergeFromMessage((Entry) other);
	return this;
    }

    public final void mergeFromMessage(Entry other) {
	// The default instance has no fields set, so merging it would change nothing.
	if (other == Entry.DEFAULT_INSTANCE)
	    return;
	// A singular field from other replaces this builder's value only when other has it set.
	if ((other.bitField & 0x1) == 0x1) {
	    this.bitField |= 0x1;
	    this.name = other.name;
	}
	if ((other.bitField & 0x2) == 0x2) {
	    this.bitField |= 0x2;
	    this.url = other.url;
	}
	if ((other.bitField & 0x4) == 0x4) {
	    this.bitField |= 0x4;
	    this.path = other.path;
	}
	// Tags are appended, not replaced. An empty builder list simply takes other's list and clears
	// 0x08. Otherwise the list is copied into a mutable one once, and then other's elements are
	// added.
	if (!other.tags.isEmpty()) {
	    if (this.tags.isEmpty()) {
		this.tags = other.tags;
		this.bitField &= 0xFFFFFFF7;
	    } else {
		if ((this.bitField & 0x8) != 0x8) {
		    this.tags = new LazyStringArrayList(this.tags);
		    this.bitField |= 0x8;
		}
		this.tags.addAll(other.tags);
	    }
	}
	// Message bits 0x08 to 0x20 map to builder bits 0x10 to 0x40.
	if ((other.bitField & 0x8) == 0x8) {
	    this.bitField |= 0x10;
	    this.summary = other.summary;
	}
	if ((other.bitField & 0x10) == 0x10) {
	    this.bitField |= 0x20;
	    this.owner = other.owner;
	}
	if ((other.bitField & 0x20) == 0x20) {
	    this.bitField |= 0x40;
	    this.note = other.note;
	}
	// Unknown bytes from each merged message go after those already held.
	this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
    }
}
