/*
 * Holds a repeated list of byte strings on protobuf field 1 and converts it to and from the
 * protobuf wire format. Instances come from two places. ByteStringListBuilder sets entries after
 * the builder constructor runs. The stream constructor reads tags until input ends and keeps
 * unrecognised fields as raw bytes in unknownFields. getSerializedSize caches its total, and
 * writeTo emits each entry and then the unknown bytes, in the same order the size was counted.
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ByteStringList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared parser returned by getParserForType and used by parseFrom.
     */
    public static final DataMessageParser PARSER = new DataMessageParser(11);
    /**
     * Empty instance with no entries and no unknown bytes; ByteStringListBuilder.mergeMessage
     * recognises it by reference and skips it.
     */
    public static final ByteStringList DEFAULT_INSTANCE;
    /**
     * Set by the stream constructor or by buildPartial; elements keep the order they were read or
     * added.
     */
    public List<ByteString> entries;
    public final ByteString unknownFields;
    /**
     * Cached isInitialized answer: -1 means not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached byte count from getSerializedSize, where -1 means not yet computed; once set, later
     * changes to entries are not reflected until it is reset to -1.
     */
    public int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new ByteStringList();
        // The no-arg constructor leaves entries null, so the default instance needs an explicit
        // empty list.
        DEFAULT_INSTANCE.entries = Collections.emptyList();
    }

    /**
     * Only unknown fields come from the builder; entries stays null until buildPartial assigns it.
     */
    public ByteStringList(ByteStringListBuilder builder) {
        super(builder);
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
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Each item costs a length varint plus its bytes. The tag for field 1, wire type 2, is the
        // single byte 10, which is why entries.size() adds one byte per item. For two 3-byte items:
        // (1+3)+(1+3) = 8, plus 2 tag bytes = 10.
        for (int i = 0; i < this.entries.size(); i++) {
            size += CodedOutputStream.computeBytesSizeNoTag((ByteString) this.entries.get(i));
        }
        memoized = this.entries.size() + size;
        // Unknown fields are stored already encoded, so their raw length is added as is.
        int size2 = memoized + this.unknownFields.size();
        this.memoizedSerializedSize = size2;
        return size2;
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
        // There are no required fields, so the first check records true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new ByteStringListBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        ByteStringListBuilder builder = new ByteStringListBuilder();
        // The new builder may share this message's list, and it copies that list before its first
        // addition.
        builder.mergeMessage(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
        // The return value is unused; the call fills memoizedSerializedSize before anything is
        // written.
        getSerializedSize();
        for (int i = 0; i < this.entries.size(); i++) {
            codedoutputstream.writeBytes(1, (ByteString) this.entries.get(i));
        }
        // Unknown fields go out last, exactly as they were collected.
        codedoutputstream.writeRawBytes(this.unknownFields);
    }

    public ByteStringList() {
        this.unknownFields = ByteString.EMPTY;
    }

    public ByteStringList(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
        // Bit 1 records whether entries was replaced by a fresh ArrayList during this parse.
        int mutable_bitField0_ = 0;
        try {
            this.entries = Collections.emptyList();
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream output2 = CodedOutputStream.newInstance(output);
            try {
                boolean discardUnknown = false;
                // The loop stops on tag 0, which readTag returns at end of input, or when
                // parseUnknownField returns false.
                while (!discardUnknown) {
                    int tag = codedinputstream.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            // Any other tag, including field 1 sent with a wire type other than 2
                            // (such as tag 8), is copied verbatim into output2 and ends up in
                            // unknownFields.
                            if (!parseUnknownField(codedinputstream, output2, extensionregistrylite, tag)) {
                                discardUnknown = true;
                            }
                        } else {
                            // Bit 1 set means entries is already a fresh ArrayList for this parse.
                            // Empty byte strings are still added as elements.
                            if (mutable_bitField0_ != 1) {
                                this.entries = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.entries.add(codedinputstream.readBytes());
                        }
                    } else {
                        discardUnknown = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached so that
                // ByteStringListBuilder.mergeFromStream can still merge what was read before the
                // failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on success and failure alike, so a list created during the parse is
                // wrapped as unmodifiable in both cases.
                if (mutable_bitField0_ == 1) {
                    this.entries = Collections.unmodifiableList(this.entries);
                }
                try {
                    output2.flush();
                } catch (IOException e3) {
                } finally {
                    // The nested finally assigns unknownFields even if flushing throws.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static ByteStringListBuilder newBuilder() {
        return new ByteStringListBuilder();
    }

    public static ByteStringList parseFrom(InputStream input) throws IOException {
        return (ByteStringList) PARSER.parseFrom(input);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
