/*
 * Accumulates Manifest field values and turns them into a Manifest. Values arrive from streams or
 * other Manifests through mergeFromMessage, which copies only fields whose presence bit is set and
 * appends entry lists. buildPartial then copies every value into a new Manifest with the matching
 * presence bits. The entries list stays shared between the builder and messages until an append
 * needs it, and bit 0x200 of bitField0 records whether the builder holds its own mutable copy.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ManifestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Bits 0x1 to 0x100 mark name, enabled, title, description, label, visible, editable,
     * removable and shared as set, in that order; 0x200 means entries is a private ArrayList this
     * builder may append to.
     */
    public int bitField0;
    public boolean enabled;
    public boolean visible;
    public boolean editable;
    public boolean removable;
    public boolean shared;
    public Object name = "";
    public Object title = "";
    public Object description = "";
    public Object label = "";
    public List entries = Collections.emptyList();

    /**
     * Copies every value whatever its bit, since the bit only decides presence in the message; for
     * example, bitField0 0x203 gives the message bits 0x3, wraps entries as unmodifiable and
     * leaves bitField0 at 0x3.
     */
    @Override
    public final Manifest buildPartial() {
        Manifest manifest = new Manifest(this);
        int fromBits = bitField0;
        int toBits = 1;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        // Builder fields map onto differently named message fields: enabled to active, title to
        // owner, description to region, label to version, and visible, editable, removable and
        // shared to enabled2, locked2, archived and deleted.
        manifest.name = name;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        manifest.active = enabled;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        manifest.owner = title;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        manifest.region = description;
        if ((fromBits & 0x10) == 16) {
            toBits |= 0x10;
        }
        manifest.version = label;
        if ((fromBits & 0x20) == 32) {
            toBits |= 0x20;
        }
        manifest.enabled2 = visible;
        if ((fromBits & 0x40) == 64) {
            toBits |= 0x40;
        }
        manifest.locked2 = editable;
        if ((fromBits & 0x80) == 128) {
            toBits |= 0x80;
        }
        manifest.archived = removable;
        if ((fromBits & 0x100) == 256) {
            toBits |= 0x100;
        }
        manifest.deleted = shared;
        // A list that was copied for editing is frozen before it is handed to the message
        if ((fromBits & 0x200) == 512) {
            entries = Collections.unmodifiableList(entries);
            bitField0 &= ~0x200;
        }
        manifest.entries = entries;
        manifest.bitField = toBits;
        return manifest;
    }

    /**
     * Clears all ten bits; entries becomes the shared empty list, so the next merge adopts a
     * message's list directly.
     */
    public final void resetFields() {
        super.clear();
        name = "";
        enabled = false;
        title = "";
        description = "";
        label = "";
        visible = false;
        editable = false;
        removable = false;
        shared = false;
        bitField0 &= ~0x1ff;
        entries = Collections.emptyList();
        bitField0 &= ~0x200;
    }

    @Override
    public final MessageLite build() {
        Manifest manifest = buildPartial();
        if (!manifest.isInitialized()) {
            // Unlike buildPartial, this rejects a Manifest that is missing required fields.
            throw AbstractMessageLite.Builder.newUninitializedMessageException(manifest);
        }
        return manifest;
    }

    /**
     * The whole Manifest is parsed before any merge, and on failure the exception is rethrown
     * after the partial result is merged.
     */
    public final void mergeFromStream(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        Manifest unfinished = null;
        try {
            Manifest parsed = new Manifest(stream, lite);
            mergeFromMessage(parsed);
        } catch (InvalidProtocolBufferException ex) {
            // May be null when the exception carries no partial message, which the null check
            // below allows.
            unfinished = (Manifest) ex.getUnfinishedMessage();
            throw ex;
        } finally {
            // Keep whatever was read before the failure
            if (unfinished != null) {
                mergeFromMessage(unfinished);
            }
        }
    }

    @Override
    public final GeneratedMessageLite.Builder clear() {
        resetFields();
        return this;
    }

    /**
     * Copies only fields whose bit is set in the source, so other builder values stay as they
     * were; text fields are copied as the same object, whether String or ByteString.
     */
    public final void mergeFromMessage(Manifest manifest) {
        if (manifest == Manifest.DEFAULT_INSTANCE) {
            return;
        }
        int fromBits = manifest.bitField;
        if ((fromBits & 1) == 1) {
            bitField0 |= 1;
            name = manifest.name;
        }
        if ((fromBits & 2) == 2) {
            bitField0 |= 2;
            enabled = manifest.active;
        }
        if ((fromBits & 4) == 4) {
            bitField0 |= 4;
            title = manifest.owner;
        }
        if ((fromBits & 8) == 8) {
            bitField0 |= 8;
            description = manifest.region;
        }
        if ((fromBits & 0x10) == 16) {
            bitField0 |= 0x10;
            label = manifest.version;
        }
        if ((fromBits & 0x20) == 32) {
            bitField0 |= 0x20;
            visible = manifest.enabled2;
        }
        if ((fromBits & 0x40) == 64) {
            bitField0 |= 0x40;
            editable = manifest.locked2;
        }
        if ((fromBits & 0x80) == 128) {
            bitField0 |= 0x80;
            removable = manifest.archived;
        }
        if ((fromBits & 0x100) == 256) {
            bitField0 |= 0x100;
            shared = manifest.deleted;
        }
        // Example: a builder sharing a list of 2 entries merges a message with 3; the 2 are copied
        // into a new ArrayList, 0x200 is set, and the list ends with 5.
        if (!manifest.entries.isEmpty()) {
            if (entries.isEmpty()) {
                // The list is adopted without copying, and clearing 0x200 marks it as not owned,
                // so a later append copies it first.
                entries = manifest.entries;
                bitField0 &= ~0x200;
            } else {
                // Copy the shared list once before appending to it
                if ((bitField0 & 0x200) != 512) {
                    entries = new ArrayList<>(entries);
                    bitField0 |= 0x200;
                }
                entries.addAll(manifest.entries);
            }
        }
        // Unknown bytes are appended, so merging the same message twice keeps two copies of them.
        setUnknownFields(getUnknownFields().concat(manifest.unknownFields));
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return Manifest.DEFAULT_INSTANCE;
    }

    /**
     * Requires name and enabled (bits 0x1 and 0x2) and every entry to be initialized; for example,
     * bitField0 0x1 returns false without looking at entries.
     */
    @Override
    public final boolean isInitialized() {
        if ((bitField0 & 1) == 1 && (bitField0 & 2) == 2) {
            for (int i = 0; i < entries.size(); i++) {
                if (!((Entry) entries.get(i)).isInitialized()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        mergeFromStream(stream, lite);
        return this;
    }

    /**
     * The argument must be a Manifest; any other type fails the cast with a ClassCastException.
     */
    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
        mergeFromMessage((Manifest) lite);
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder clone() {
        // buildPartial freezes entries, so the copy and this builder share the frozen list. Each
        // one copies it before appending.
        ManifestBuilder copy = new ManifestBuilder();
        copy.mergeFromMessage(buildPartial());
        return copy;
    }
}
