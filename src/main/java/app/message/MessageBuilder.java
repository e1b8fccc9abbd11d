/*
 * Collects the values of one MessageData in mutable public fields, each scalar and string value
 * paired with a presence bit spread over three int words. Values arrive by direct field writes, by
 * mergeFields (which mergeFrom, parseFields and clone all end in) or by parseFields reading a
 * stream. They leave through buildPartial or build, which copy every value into a new MessageData
 * and translate the presence bits into the message's own layout, shifted by one bit because the
 * tag list has no message bit. The bit mapping in mergeFields is the exact inverse of
 * buildPartial's, so any change to one must be mirrored in the other and in clearFields. The
 * repeated tag list is shared copy-on-write between builder and built messages, with one builder
 * bit recording whether the builder owns its list.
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

/* Builder for MessageData; which fields are set is tracked in presenceBits0..presenceBits2. */
public final class MessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Presence bits follow the order used by buildPartial and clearFields, not declaration order:
     * elapsedMillis is bit 29 (536870912) of presenceBits0, priority is bit 31
     * (Integer.MIN_VALUE), and enabledFlag, activeFlag and visibleFlag are bits 0 to 2 of
     * presenceBits1. A value written here without setting its bit is still copied into the built
     * message, but its bit there stays clear and mergeFields, and so clone, will not carry it.
     */
    public long elapsedMillis;
    public int priority;
    public boolean enabledFlag;
    public boolean activeFlag;
    public boolean visibleFlag;
    public int widthPixels;
    public int heightPixels;
    public int depthLevel;
    public int retryCount;
    public int maxRetries;
    /**
     * Bits 0 to 6 mark startTime through sourceOwner. Bit 7 (128) is not a presence bit: it means
     * tagList is this builder's own mutable list. Bits 8 to 31 mark totalBytes through priority.
     * Masks used to clear a bit are its complement, for example -129 is ~128.
     */
    public int presenceBits0;
    /**
     * Bit 0 marks enabledFlag and bit 31 marks logSource, with the fields in between taking the
     * bits in the order clearFields resets them.
     */
    public int presenceBits1;
    /**
     * Bit 0 is sequenceNumber, bits 1 and 2 are majorVersion and minorVersion, and bits 3 to 15
     * are extraNote1 to extraNote13. No bit above 15 is read or written here.
     */
    public int presenceBits2;
    /**
     * String-valued fields are typed Object and are passed between builder and message as they
     * are, with no conversion in this class; "" is the value clearFields restores.
     */
    public Object sourceName = "";
    public Object sourceUri = "";
    public Object sourceType = "";
    public Object sourceLabel = "";
    public Object sourceOwner = "";
    /**
     * startTime and endTime use bits 0 and 1 of presenceBits0 and keep the same bit positions in
     * the message's bitField0_.
     */
    public long startTime;
    public long endTime;
    /**
     * Starts as the shared LazyStringArrayList.EMPTY. Code in this class never appends to a list
     * it does not own: mergeFields either replaces an empty list or first copies it into a new
     * LazyStringArrayList, so neither EMPTY nor a list taken from a message is modified.
     */
    public LazyStringList tagList = LazyStringArrayList.EMPTY;
    public long totalBytes;
    public Object contentLength = "";
    public Object contentType = "";
    public Object contentEncoding = "";
    public int statusCode;
    public Object contentHash = "";
    public Object contentTitle = "";
    public Object contentSummary = "";
    public Object authorName = "";
    public Object authorEmail = "";
    public Object authorUrl = "";
    public Object ownerName = "";
    public Object ownerEmail = "";
    public Object ownerUrl = "";
    public Object regionCode = "";
    public Object countryCode = "";
    public Object languageCode = "";
    public Object timeZone = "";
    public Object deviceName = "";
    public Object deviceModel = "";
    public Object deviceId = "";
    public Object sessionId = "";
    /**
     * Goes to the message's stringField33_ and is tracked by bit 8 (256) of presenceBits1; the
     * pairing of builder field and message member is set by the code, not by the numeric suffix.
     */
    public Object stringField32 = "";
    public Object hostAddress = "";
    public Object hostPort = "";
    public Object proxyName = "";
    public Object proxyAddress = "";
    public Object proxyPort = "";
    public Object pathPrefix = "";
    public Object pathSuffix = "";
    public Object queryString = "";
    public Object fragmentName = "";
    public Object userAgent = "";
    public Object referrerUrl = "";
    public Object cookieValue = "";
    /**
     * batchSize, firstOffset and lastOffset use bits 21, 22 and 23 of presenceBits1, which become
     * bits 20, 21 and 22 of the message's bitField1_.
     */
    public int batchSize;
    public long firstOffset;
    public long lastOffset;
    public Object errorMessage = "";
    public Object errorCode = "";
    public Object errorDetail = "";
    public Object traceId = "";
    public Object spanId = "";
    public Object parentSpanId = "";
    public Object logLevel = "";
    public Object logSource = "";
    /**
     * Tracked by bit 0 of presenceBits2, but in the message it becomes bit 31 of bitField1_,
     * because the message's second word has one free bit left after logSource.
     */
    public int sequenceNumber;
    public int majorVersion;
    public int minorVersion;
    public Object extraNote1 = "";
    public Object extraNote2 = "";
    public Object extraNote3 = "";
    public Object extraNote4 = "";
    public Object extraNote5 = "";
    public Object extraNote6 = "";
    public Object extraNote7 = "";
    public Object extraNote8 = "";
    public Object extraNote9 = "";
    public Object extraNote10 = "";
    public Object extraNote11 = "";
    public Object extraNote12 = "";
    public Object extraNote13 = "";

    /* The message packs its presence bits without the repeated tag list, so each builder bit is remapped. */
    @Override
    public final MessageData buildPartial() {
        int bitField0Out;
        // Every value is copied whether or not its bit is set; the bits only decide which values
        // the message marks as present.
        MessageData result = new MessageData(this);
        // The words are read into locals once. presenceBits0 is changed partway through (bit 128),
        // but every check below still tests the value it had on entry.
        int bitField0In = this.presenceBits0;
        int bitField1In = this.presenceBits1;
        int bitField2In = this.presenceBits2;
        // Up to sourceOwner, builder bit n maps to message bit n, for example 1 to 1 and 64 to 64.
        int bitField0Out2 = ((bitField0In & 1) == 1 ? 1 : 0) | 0;
        result.int64Field1_ = this.startTime;
        if ((bitField0In & 2) == 2) {
            bitField0Out2 |= 2;
        }
        result.int64Field2_ = this.endTime;
        if ((bitField0In & 4) == 4) {
            bitField0Out2 |= 4;
        }
        result.stringField3_ = this.sourceName;
        if ((bitField0In & 8) == 8) {
            bitField0Out2 |= 8;
        }
        result.stringField4_ = this.sourceUri;
        if ((bitField0In & 16) == 16) {
            bitField0Out2 |= 16;
        }
        result.stringField5_ = this.sourceType;
        if ((bitField0In & 32) == 32) {
            bitField0Out2 |= 32;
        }
        // sourceLabel is written to stringField80_, not to a member numbered by its position;
        // check this method and mergeFields, not member suffixes, when adding or moving a field.
        result.stringField80_ = this.sourceLabel;
        if ((bitField0In & 64) == 64) {
            bitField0Out2 |= 64;
        }
        result.stringField6_ = this.sourceOwner;
        // If bit 128 is set, tagList is this builder's own mutable list. It is handed to the
        // message as an unmodifiable view and the bit is cleared, so a later mergeFields copies
        // before appending and this builder does not change the built message's list. If the bit
        // is clear, the list is already shared (EMPTY or adopted from a message) and is passed as
        // it is.
        if ((bitField0In & 128) == 128) {
            this.tagList = this.tagList.getUnmodifiableView();
            bitField0Out = bitField0Out2;
            this.presenceBits0 &= -129;
        } else {
            bitField0Out = bitField0Out2;
        }
        result.repeatedStringField7_ = this.tagList;
        // From here on each builder bit moves down one place, because the list has no bit in the
        // message: totalBytes goes from builder 256 to message 128, and contentLength from 512 to
        // 256.
        if ((bitField0In & 256) == 256) {
            bitField0Out |= 128;
        }
        result.int64Field8_ = this.totalBytes;
        if ((bitField0In & 512) == 512) {
            bitField0Out |= 256;
        }
        result.stringField9_ = this.contentLength;
        if ((bitField0In & 1024) == 1024) {
            bitField0Out |= 512;
        }
        result.stringField10_ = this.contentType;
        if ((bitField0In & 2048) == 2048) {
            bitField0Out |= 1024;
        }
        result.stringField11_ = this.contentEncoding;
        if ((bitField0In & 4096) == 4096) {
            bitField0Out |= 2048;
        }
        result.intField12_ = this.statusCode;
        if ((bitField0In & 8192) == 8192) {
            bitField0Out |= 4096;
        }
        result.stringField13_ = this.contentHash;
        if ((bitField0In & 16384) == 16384) {
            bitField0Out |= 8192;
        }
        result.stringField14_ = this.contentTitle;
        if ((bitField0In & 32768) == 32768) {
            bitField0Out |= 16384;
        }
        result.stringField73_ = this.contentSummary;
        if ((bitField0In & 65536) == 65536) {
            bitField0Out |= 32768;
        }
        result.stringField74_ = this.authorName;
        if ((bitField0In & 131072) == 131072) {
            bitField0Out |= 65536;
        }
        result.stringField75_ = this.authorEmail;
        if ((bitField0In & 262144) == 262144) {
            bitField0Out |= 131072;
        }
        result.stringField76_ = this.authorUrl;
        if ((bitField0In & 524288) == 524288) {
            bitField0Out |= 262144;
        }
        result.stringField77_ = this.ownerName;
        if ((bitField0In & 1048576) == 1048576) {
            bitField0Out |= 524288;
        }
        result.stringField78_ = this.ownerEmail;
        if ((bitField0In & 2097152) == 2097152) {
            bitField0Out |= 1048576;
        }
        result.stringField79_ = this.ownerUrl;
        if ((bitField0In & 4194304) == 4194304) {
            bitField0Out |= 2097152;
        }
        result.stringField15_ = this.regionCode;
        if ((bitField0In & 8388608) == 8388608) {
            bitField0Out |= 4194304;
        }
        result.stringField16_ = this.countryCode;
        if ((bitField0In & 16777216) == 16777216) {
            bitField0Out |= 8388608;
        }
        result.stringField17_ = this.languageCode;
        if ((bitField0In & 33554432) == 33554432) {
            bitField0Out |= 16777216;
        }
        result.stringField18_ = this.timeZone;
        if ((bitField0In & 67108864) == 67108864) {
            bitField0Out |= 33554432;
        }
        result.stringField19_ = this.deviceName;
        if ((bitField0In & 134217728) == 134217728) {
            bitField0Out |= 67108864;
        }
        result.stringField20_ = this.deviceModel;
        if ((bitField0In & 268435456) == 268435456) {
            bitField0Out |= 134217728;
        }
        result.stringField21_ = this.deviceId;
        if ((bitField0In & 536870912) == 536870912) {
            bitField0Out |= 268435456;
        }
        result.int64Field22_ = this.elapsedMillis;
        // sessionId moves from builder bit 30 (1073741824) to message bit 29 (536870912).
        if ((1073741824 & bitField0In) == 1073741824) {
            bitField0Out |= 536870912;
        }
        result.stringField23_ = this.sessionId;
        // Integer.MIN_VALUE is bit 31, so priority, the top builder bit, becomes message bit 30;
        // the equality test works even though the masked value is negative.
        if ((Integer.MIN_VALUE & bitField0In) == Integer.MIN_VALUE) {
            bitField0Out |= 1073741824;
        }
        result.intField24_ = this.priority;
        int bitField1Out = 0;
        // enabledFlag, bit 0 of presenceBits1, fills the top bit of the message's first word, so
        // from here the builder's words and the message's words are offset by one bit.
        if ((bitField1In & 1) == 1) {
            bitField0Out |= Integer.MIN_VALUE;
        }
        result.boolField25_ = this.enabledFlag;
        // The remaining presenceBits1 bits each move down one place within the message's second
        // word, for example activeFlag 2 to 1 and visibleFlag 4 to 2.
        if ((bitField1In & 2) == 2) {
            bitField1Out |= 1;
        }
        result.boolField26_ = this.activeFlag;
        if ((bitField1In & 4) == 4) {
            bitField1Out |= 2;
        }
        result.boolField27_ = this.visibleFlag;
        if ((bitField1In & 8) == 8) {
            bitField1Out |= 4;
        }
        result.intField28_ = this.widthPixels;
        if ((bitField1In & 16) == 16) {
            bitField1Out |= 8;
        }
        result.intField29_ = this.heightPixels;
        if ((bitField1In & 32) == 32) {
            bitField1Out |= 16;
        }
        result.intField30_ = this.depthLevel;
        if ((bitField1In & 64) == 64) {
            bitField1Out |= 32;
        }
        result.intField31_ = this.retryCount;
        if ((bitField1In & 128) == 128) {
            bitField1Out |= 64;
        }
        result.intField32_ = this.maxRetries;
        if ((bitField1In & 256) == 256) {
            bitField1Out |= 128;
        }
        result.stringField33_ = this.stringField32;
        if ((bitField1In & 512) == 512) {
            bitField1Out |= 256;
        }
        result.stringField34_ = this.hostAddress;
        if ((bitField1In & 1024) == 1024) {
            bitField1Out |= 512;
        }
        result.stringField35_ = this.hostPort;
        if ((bitField1In & 2048) == 2048) {
            bitField1Out |= 1024;
        }
        result.stringField36_ = this.proxyName;
        if ((bitField1In & 4096) == 4096) {
            bitField1Out |= 2048;
        }
        result.stringField37_ = this.proxyAddress;
        if ((bitField1In & 8192) == 8192) {
            bitField1Out |= 4096;
        }
        result.stringField38_ = this.proxyPort;
        if ((bitField1In & 16384) == 16384) {
            bitField1Out |= 8192;
        }
        result.stringField39_ = this.pathPrefix;
        if ((bitField1In & 32768) == 32768) {
            bitField1Out |= 16384;
        }
        result.stringField40_ = this.pathSuffix;
        if ((bitField1In & 65536) == 65536) {
            bitField1Out |= 32768;
        }
        result.stringField41_ = this.queryString;
        if ((bitField1In & 131072) == 131072) {
            bitField1Out |= 65536;
        }
        result.stringField42_ = this.fragmentName;
        if ((bitField1In & 262144) == 262144) {
            bitField1Out |= 131072;
        }
        result.stringField43_ = this.userAgent;
        if ((bitField1In & 524288) == 524288) {
            bitField1Out |= 262144;
        }
        result.stringField44_ = this.referrerUrl;
        if ((bitField1In & 1048576) == 1048576) {
            bitField1Out |= 524288;
        }
        result.stringField45_ = this.cookieValue;
        if ((bitField1In & 2097152) == 2097152) {
            bitField1Out |= 1048576;
        }
        result.intField46_ = this.batchSize;
        if ((bitField1In & 4194304) == 4194304) {
            bitField1Out |= 2097152;
        }
        result.int64Field47_ = this.firstOffset;
        if ((bitField1In & 8388608) == 8388608) {
            bitField1Out |= 4194304;
        }
        result.int64Field48_ = this.lastOffset;
        if ((bitField1In & 16777216) == 16777216) {
            bitField1Out |= 8388608;
        }
        result.stringField49_ = this.errorMessage;
        if ((bitField1In & 33554432) == 33554432) {
            bitField1Out |= 16777216;
        }
        result.stringField50_ = this.errorCode;
        if ((bitField1In & 67108864) == 67108864) {
            bitField1Out |= 33554432;
        }
        result.stringField51_ = this.errorDetail;
        if ((bitField1In & 134217728) == 134217728) {
            bitField1Out |= 67108864;
        }
        result.stringField52_ = this.traceId;
        if ((bitField1In & 268435456) == 268435456) {
            bitField1Out |= 134217728;
        }
        result.stringField53_ = this.spanId;
        if ((bitField1In & 536870912) == 536870912) {
            bitField1Out |= 268435456;
        }
        result.stringField54_ = this.parentSpanId;
        if ((1073741824 & bitField1In) == 1073741824) {
            bitField1Out |= 536870912;
        }
        result.stringField55_ = this.logLevel;
        // logSource, bit 31 of presenceBits1, becomes bit 30 of the message's bitField1_.
        if ((Integer.MIN_VALUE & bitField1In) == Integer.MIN_VALUE) {
            bitField1Out |= 1073741824;
        }
        result.stringField56_ = this.logSource;
        // sequenceNumber, bit 0 of presenceBits2, crosses into the top bit of the message's
        // bitField1_.
        if ((bitField2In & 1) == 1) {
            bitField1Out |= Integer.MIN_VALUE;
        }
        result.intField57_ = this.sequenceNumber;
        // The message's third word uses only bits 0 to 14: presenceBits2 bits 1 to 15 move down
        // one, for example extraNote13 goes from 32768 to 16384.
        int bitField2Out = 0;
        if ((bitField2In & 2) == 2) {
            bitField2Out |= 1;
        }
        result.intField58_ = this.majorVersion;
        if ((bitField2In & 4) == 4) {
            bitField2Out |= 2;
        }
        result.intField59_ = this.minorVersion;
        if ((bitField2In & 8) == 8) {
            bitField2Out |= 4;
        }
        result.stringField60_ = this.extraNote1;
        if ((bitField2In & 16) == 16) {
            bitField2Out |= 8;
        }
        result.stringField61_ = this.extraNote2;
        if ((bitField2In & 32) == 32) {
            bitField2Out |= 16;
        }
        result.stringField62_ = this.extraNote3;
        if ((bitField2In & 64) == 64) {
            bitField2Out |= 32;
        }
        result.stringField63_ = this.extraNote4;
        if ((bitField2In & 128) == 128) {
            bitField2Out |= 64;
        }
        result.stringField64_ = this.extraNote5;
        if ((bitField2In & 256) == 256) {
            bitField2Out |= 128;
        }
        result.stringField65_ = this.extraNote6;
        if ((bitField2In & 512) == 512) {
            bitField2Out |= 256;
        }
        result.stringField66_ = this.extraNote7;
        if ((bitField2In & 1024) == 1024) {
            bitField2Out |= 512;
        }
        result.stringField67_ = this.extraNote8;
        if ((bitField2In & 2048) == 2048) {
            bitField2Out |= 1024;
        }
        result.stringField68_ = this.extraNote9;
        if ((bitField2In & 4096) == 4096) {
            bitField2Out |= 2048;
        }
        result.stringField69_ = this.extraNote10;
        if ((bitField2In & 8192) == 8192) {
            bitField2Out |= 4096;
        }
        result.stringField70_ = this.extraNote11;
        if ((bitField2In & 16384) == 16384) {
            bitField2Out |= 8192;
        }
        result.stringField71_ = this.extraNote12;
        if ((bitField2In & 32768) == 32768) {
            bitField2Out |= 16384;
        }
        result.stringField72_ = this.extraNote13;
        // All three words are assigned outright after the values, so the result's presence state
        // comes only from the mapping above.
        result.bitField0_ = bitField0Out;
        result.bitField1_ = bitField1Out;
        result.bitField2_ = bitField2Out;
        return result;
    }

    /**
     * The argument is cast to MessageData, so any other message type throws ClassCastException
     * before anything is merged; returns this for chaining.
     */
    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        mergeFields((MessageData) other);
        return this;
    }

    /**
     * Delegates to parseFields, which merges even a partly parsed message before rethrowing the
     * parse error.
     */
    @Override
    public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        parseFields(input, extensionRegistry);
        return this;
    }

    /**
     * Resets every field and presence bit through clearFields and returns this for chaining.
     */
    @Override
    public final GeneratedMessageLite.Builder clear() {
        clearFields();
        return this;
    }

    /**
     * Assembles the message with buildPartial and returns it only if the message's own
     * isInitialized accepts it; otherwise the partial result is passed to
     * newUninitializedMessageException and that exception is thrown.
     */
    @Override
    public final MessageLite build() {
        MessageData result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final boolean isInitialized() {
        // Always true whatever bits are set; build does not consult this but checks the built
        // message instead.
        return true;
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        // mergeFields compares against this same object by identity to skip merging it.
        return MessageData.DEFAULT_INSTANCE;
    }

    /**
     * The message is parsed whole from the stream, then merged. The finally block runs before any
     * exception leaves, so on a malformed stream the fields read so far (the unfinished message)
     * are merged into this builder and then the InvalidProtocolBufferException propagates. Any
     * other throwable from the constructor leaves parsedMessage null, so nothing is merged.
     */
    public final void parseFields(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        MessageData parsedMessage = null;
        try {
            try {
                MessageData.PARSER.getClass();
                parsedMessage = new MessageData(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                // If the exception carries no unfinished message, parsedMessage is null and the
                // finally block skips the merge.
                parsedMessage = (MessageData) invalidProtocolBufferException.getUnfinishedMessage();
                throw invalidProtocolBufferException;
            } finally {
                if (parsedMessage != null) {
                    mergeFields(parsedMessage);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unwrapped, so a checked exception such
            // as InvalidProtocolBufferException leaves this method even though it declares none.
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    public final void clearFields() {
        // The base builder's clear runs first; each field is then set back to its default and its
        // bit removed, after which every bit this class uses is zero.
        super.clear();
        this.startTime = 0L;
        this.presenceBits0 &= -2;
        this.endTime = 0L;
        this.presenceBits0 &= -3;
        this.sourceName = "";
        this.presenceBits0 &= -5;
        this.sourceUri = "";
        this.presenceBits0 &= -9;
        this.sourceType = "";
        this.presenceBits0 &= -17;
        this.sourceLabel = "";
        this.presenceBits0 &= -33;
        this.sourceOwner = "";
        this.presenceBits0 &= -65;
        // The list is reset to the shared EMPTY and bit 128 is cleared together, so the next
        // mergeFields sees an empty list and adopts the message's list instead of appending to
        // EMPTY.
        this.tagList = LazyStringArrayList.EMPTY;
        this.presenceBits0 &= -129;
        this.totalBytes = 0L;
        this.presenceBits0 &= -257;
        this.contentLength = "";
        this.presenceBits0 &= -513;
        this.contentType = "";
        this.presenceBits0 &= -1025;
        this.contentEncoding = "";
        this.presenceBits0 &= -2049;
        this.statusCode = 0;
        this.presenceBits0 &= -4097;
        this.contentHash = "";
        this.presenceBits0 &= -8193;
        this.contentTitle = "";
        this.presenceBits0 &= -16385;
        this.contentSummary = "";
        this.presenceBits0 &= -32769;
        this.authorName = "";
        this.presenceBits0 &= -65537;
        this.authorEmail = "";
        this.presenceBits0 &= -131073;
        this.authorUrl = "";
        this.presenceBits0 &= -262145;
        this.ownerName = "";
        this.presenceBits0 &= -524289;
        this.ownerEmail = "";
        this.presenceBits0 &= -1048577;
        this.ownerUrl = "";
        this.presenceBits0 &= -2097153;
        this.regionCode = "";
        this.presenceBits0 &= -4194305;
        this.countryCode = "";
        this.presenceBits0 &= -8388609;
        this.languageCode = "";
        this.presenceBits0 &= -16777217;
        this.timeZone = "";
        this.presenceBits0 &= -33554433;
        this.deviceName = "";
        this.presenceBits0 &= -67108865;
        this.deviceModel = "";
        this.presenceBits0 &= -134217729;
        this.deviceId = "";
        this.presenceBits0 &= -268435457;
        this.elapsedMillis = 0L;
        this.presenceBits0 &= -536870913;
        this.sessionId = "";
        this.presenceBits0 &= -1073741825;
        this.priority = 0;
        // Integer.MAX_VALUE is ~Integer.MIN_VALUE, so this clears only bit 31, the priority bit.
        this.presenceBits0 &= Integer.MAX_VALUE;
        this.enabledFlag = false;
        this.presenceBits1 &= -2;
        this.activeFlag = false;
        this.presenceBits1 &= -3;
        this.visibleFlag = false;
        this.presenceBits1 &= -5;
        this.widthPixels = 0;
        this.presenceBits1 &= -9;
        this.heightPixels = 0;
        this.presenceBits1 &= -17;
        this.depthLevel = 0;
        this.presenceBits1 &= -33;
        this.retryCount = 0;
        this.presenceBits1 &= -65;
        this.maxRetries = 0;
        this.presenceBits1 &= -129;
        this.stringField32 = "";
        this.presenceBits1 &= -257;
        this.hostAddress = "";
        this.presenceBits1 &= -513;
        this.hostPort = "";
        this.presenceBits1 &= -1025;
        this.proxyName = "";
        this.presenceBits1 &= -2049;
        this.proxyAddress = "";
        this.presenceBits1 &= -4097;
        this.proxyPort = "";
        this.presenceBits1 &= -8193;
        this.pathPrefix = "";
        this.presenceBits1 &= -16385;
        this.pathSuffix = "";
        this.presenceBits1 &= -32769;
        this.queryString = "";
        this.presenceBits1 &= -65537;
        this.fragmentName = "";
        this.presenceBits1 &= -131073;
        this.userAgent = "";
        this.presenceBits1 &= -262145;
        this.referrerUrl = "";
        this.presenceBits1 &= -524289;
        this.cookieValue = "";
        this.presenceBits1 &= -1048577;
        this.batchSize = 0;
        this.presenceBits1 &= -2097153;
        this.firstOffset = 0L;
        this.presenceBits1 &= -4194305;
        this.lastOffset = 0L;
        this.presenceBits1 &= -8388609;
        this.errorMessage = "";
        this.presenceBits1 &= -16777217;
        this.errorCode = "";
        this.presenceBits1 &= -33554433;
        this.errorDetail = "";
        this.presenceBits1 &= -67108865;
        this.traceId = "";
        this.presenceBits1 &= -134217729;
        this.spanId = "";
        this.presenceBits1 &= -268435457;
        this.parentSpanId = "";
        this.presenceBits1 &= -536870913;
        this.logLevel = "";
        this.presenceBits1 &= -1073741825;
        this.logSource = "";
        // Clears bit 31 of presenceBits1, the logSource bit, the same way.
        this.presenceBits1 &= Integer.MAX_VALUE;
        this.sequenceNumber = 0;
        this.presenceBits2 &= -2;
        this.majorVersion = 0;
        this.presenceBits2 &= -3;
        this.minorVersion = 0;
        this.presenceBits2 &= -5;
        this.extraNote1 = "";
        this.presenceBits2 &= -9;
        this.extraNote2 = "";
        this.presenceBits2 &= -17;
        this.extraNote3 = "";
        this.presenceBits2 &= -33;
        this.extraNote4 = "";
        this.presenceBits2 &= -65;
        this.extraNote5 = "";
        this.presenceBits2 &= -129;
        this.extraNote6 = "";
        this.presenceBits2 &= -257;
        this.extraNote7 = "";
        this.presenceBits2 &= -513;
        this.extraNote8 = "";
        this.presenceBits2 &= -1025;
        this.extraNote9 = "";
        this.presenceBits2 &= -2049;
        this.extraNote10 = "";
        this.presenceBits2 &= -4097;
        this.extraNote11 = "";
        this.presenceBits2 &= -8193;
        this.extraNote12 = "";
        this.presenceBits2 &= -16385;
        this.extraNote13 = "";
        this.presenceBits2 &= -32769;
    }

    /**
     * For each field whose bit is set in the message, the builder value is overwritten and the
     * builder bit set; fields unset in the message keep the builder's value. Only the tag list and
     * the unknown fields accumulate. Because the mapping inverts buildPartial's, building a
     * message and merging it into an empty builder restores the same presence bits, except bit
     * 128.
     */
    public final void mergeFields(MessageData message) {
        // The default instance is skipped by identity, including the unknown-field concat at the
        // end.
        if (message == MessageData.DEFAULT_INSTANCE) {
            return;
        }
        // Message bits 0 to 6 map to the same builder bits.
        int bitField0In = message.bitField0_;
        if ((bitField0In & 1) == 1) {
            long j = message.int64Field1_;
            this.presenceBits0 |= 1;
            this.startTime = j;
        }
        if ((bitField0In & 2) == 2) {
            long j2 = message.int64Field2_;
            this.presenceBits0 |= 2;
            this.endTime = j2;
        }
        if ((bitField0In & 4) == 4) {
            this.presenceBits0 |= 4;
            this.sourceName = message.stringField3_;
        }
        if ((bitField0In & 8) == 8) {
            this.presenceBits0 |= 8;
            this.sourceUri = message.stringField4_;
        }
        if ((bitField0In & 16) == 16) {
            this.presenceBits0 |= 16;
            this.sourceType = message.stringField5_;
        }
        if ((bitField0In & 32) == 32) {
            this.presenceBits0 |= 32;
            this.sourceLabel = message.stringField80_;
        }
        if ((bitField0In & 64) == 64) {
            this.presenceBits0 |= 64;
            this.sourceOwner = message.stringField6_;
        }
        // The tag list is appended to, not replaced, and uses no message bit. A non-empty message
        // list is adopted by reference when the builder's list is empty, and marked as not owned;
        // otherwise it is appended after making sure the builder owns its list. Example: a shared
        // builder list [a] and message [b] are copied to a new list [a], bit 128 is set, and the
        // result is [a, b]; a second merge with [c] appends in place to give [a, b, c].
        if (!message.repeatedStringField7_.isEmpty()) {
            if (this.tagList.isEmpty()) {
                this.tagList = message.repeatedStringField7_;
                this.presenceBits0 &= -129;
            } else {
                if ((this.presenceBits0 & 128) != 128) {
                    this.tagList = new LazyStringArrayList(this.tagList);
                    this.presenceBits0 |= 128;
                }
                this.tagList.addAll(message.repeatedStringField7_);
            }
        }
        // Reads the same word again; message bits 7 to 30 map to builder bits 8 to 31, and message
        // bit 31 maps to presenceBits1 bit 0.
        int bitField0In2 = message.bitField0_;
        if ((bitField0In2 & 128) == 128) {
            long j3 = message.int64Field8_;
            this.presenceBits0 |= 256;
            this.totalBytes = j3;
        }
        if ((bitField0In2 & 256) == 256) {
            this.presenceBits0 |= 512;
            this.contentLength = message.stringField9_;
        }
        if ((bitField0In2 & 512) == 512) {
            this.presenceBits0 |= 1024;
            this.contentType = message.stringField10_;
        }
        if ((bitField0In2 & 1024) == 1024) {
            this.presenceBits0 |= 2048;
            this.contentEncoding = message.stringField11_;
        }
        if ((bitField0In2 & 2048) == 2048) {
            int i = message.intField12_;
            this.presenceBits0 |= 4096;
            this.statusCode = i;
        }
        if ((bitField0In2 & 4096) == 4096) {
            this.presenceBits0 |= 8192;
            this.contentHash = message.stringField13_;
        }
        if ((bitField0In2 & 8192) == 8192) {
            this.presenceBits0 |= 16384;
            this.contentTitle = message.stringField14_;
        }
        if ((bitField0In2 & 16384) == 16384) {
            this.presenceBits0 |= 32768;
            this.contentSummary = message.stringField73_;
        }
        if ((bitField0In2 & 32768) == 32768) {
            this.presenceBits0 |= 65536;
            this.authorName = message.stringField74_;
        }
        if ((bitField0In2 & 65536) == 65536) {
            this.presenceBits0 |= 131072;
            this.authorEmail = message.stringField75_;
        }
        if ((bitField0In2 & 131072) == 131072) {
            this.presenceBits0 |= 262144;
            this.authorUrl = message.stringField76_;
        }
        if ((bitField0In2 & 262144) == 262144) {
            this.presenceBits0 |= 524288;
            this.ownerName = message.stringField77_;
        }
        if ((bitField0In2 & 524288) == 524288) {
            this.presenceBits0 |= 1048576;
            this.ownerEmail = message.stringField78_;
        }
        if ((bitField0In2 & 1048576) == 1048576) {
            this.presenceBits0 |= 2097152;
            this.ownerUrl = message.stringField79_;
        }
        if ((bitField0In2 & 2097152) == 2097152) {
            this.presenceBits0 |= 4194304;
            this.regionCode = message.stringField15_;
        }
        if ((bitField0In2 & 4194304) == 4194304) {
            this.presenceBits0 |= 8388608;
            this.countryCode = message.stringField16_;
        }
        if ((bitField0In2 & 8388608) == 8388608) {
            this.presenceBits0 |= 16777216;
            this.languageCode = message.stringField17_;
        }
        if ((bitField0In2 & 16777216) == 16777216) {
            this.presenceBits0 |= 33554432;
            this.timeZone = message.stringField18_;
        }
        if ((bitField0In2 & 33554432) == 33554432) {
            this.presenceBits0 |= 67108864;
            this.deviceName = message.stringField19_;
        }
        if ((bitField0In2 & 67108864) == 67108864) {
            this.presenceBits0 |= 134217728;
            this.deviceModel = message.stringField20_;
        }
        if ((bitField0In2 & 134217728) == 134217728) {
            this.presenceBits0 |= 268435456;
            this.deviceId = message.stringField21_;
        }
        if ((bitField0In2 & 268435456) == 268435456) {
            long j4 = message.int64Field22_;
            this.presenceBits0 |= 536870912;
            this.elapsedMillis = j4;
        }
        if ((bitField0In2 & 536870912) == 536870912) {
            this.presenceBits0 |= 1073741824;
            this.sessionId = message.stringField23_;
        }
        if ((1073741824 & bitField0In2) == 1073741824) {
            int i2 = message.intField24_;
            this.presenceBits0 |= Integer.MIN_VALUE;
            this.priority = i2;
        }
        // Message bit 31 (enabledFlag) crosses into bit 0 of presenceBits1.
        if ((Integer.MIN_VALUE & bitField0In2) == Integer.MIN_VALUE) {
            boolean z = message.boolField25_;
            this.presenceBits1 |= 1;
            this.enabledFlag = z;
        }
        // Message bitField1_ bit n maps to presenceBits1 bit n+1, and its bit 31 maps to
        // presenceBits2 bit 0.
        int bitField1In = message.bitField1_;
        if ((bitField1In & 1) == 1) {
            boolean z2 = message.boolField26_;
            this.presenceBits1 |= 2;
            this.activeFlag = z2;
        }
        if ((bitField1In & 2) == 2) {
            boolean z3 = message.boolField27_;
            this.presenceBits1 |= 4;
            this.visibleFlag = z3;
        }
        if ((bitField1In & 4) == 4) {
            int i3 = message.intField28_;
            this.presenceBits1 |= 8;
            this.widthPixels = i3;
        }
        if ((bitField1In & 8) == 8) {
            int i4 = message.intField29_;
            this.presenceBits1 |= 16;
            this.heightPixels = i4;
        }
        if ((bitField1In & 16) == 16) {
            int i5 = message.intField30_;
            this.presenceBits1 |= 32;
            this.depthLevel = i5;
        }
        if ((bitField1In & 32) == 32) {
            int i6 = message.intField31_;
            this.presenceBits1 |= 64;
            this.retryCount = i6;
        }
        if ((bitField1In & 64) == 64) {
            int i7 = message.intField32_;
            this.presenceBits1 |= 128;
            this.maxRetries = i7;
        }
        if ((bitField1In & 128) == 128) {
            this.presenceBits1 |= 256;
            this.stringField32 = message.stringField33_;
        }
        if ((bitField1In & 256) == 256) {
            this.presenceBits1 |= 512;
            this.hostAddress = message.stringField34_;
        }
        if ((bitField1In & 512) == 512) {
            this.presenceBits1 |= 1024;
            this.hostPort = message.stringField35_;
        }
        if ((bitField1In & 1024) == 1024) {
            this.presenceBits1 |= 2048;
            this.proxyName = message.stringField36_;
        }
        if ((bitField1In & 2048) == 2048) {
            this.presenceBits1 |= 4096;
            this.proxyAddress = message.stringField37_;
        }
        if ((bitField1In & 4096) == 4096) {
            this.presenceBits1 |= 8192;
            this.proxyPort = message.stringField38_;
        }
        if ((bitField1In & 8192) == 8192) {
            this.presenceBits1 |= 16384;
            this.pathPrefix = message.stringField39_;
        }
        if ((bitField1In & 16384) == 16384) {
            this.presenceBits1 |= 32768;
            this.pathSuffix = message.stringField40_;
        }
        if ((bitField1In & 32768) == 32768) {
            this.presenceBits1 |= 65536;
            this.queryString = message.stringField41_;
        }
        if ((bitField1In & 65536) == 65536) {
            this.presenceBits1 |= 131072;
            this.fragmentName = message.stringField42_;
        }
        if ((bitField1In & 131072) == 131072) {
            this.presenceBits1 |= 262144;
            this.userAgent = message.stringField43_;
        }
        if ((bitField1In & 262144) == 262144) {
            this.presenceBits1 |= 524288;
            this.referrerUrl = message.stringField44_;
        }
        if ((bitField1In & 524288) == 524288) {
            this.presenceBits1 |= 1048576;
            this.cookieValue = message.stringField45_;
        }
        if ((bitField1In & 1048576) == 1048576) {
            int i8 = message.intField46_;
            this.presenceBits1 |= 2097152;
            this.batchSize = i8;
        }
        if ((bitField1In & 2097152) == 2097152) {
            long j5 = message.int64Field47_;
            this.presenceBits1 |= 4194304;
            this.firstOffset = j5;
        }
        if ((bitField1In & 4194304) == 4194304) {
            long j6 = message.int64Field48_;
            this.presenceBits1 |= 8388608;
            this.lastOffset = j6;
        }
        if ((bitField1In & 8388608) == 8388608) {
            this.presenceBits1 |= 16777216;
            this.errorMessage = message.stringField49_;
        }
        if ((bitField1In & 16777216) == 16777216) {
            this.presenceBits1 |= 33554432;
            this.errorCode = message.stringField50_;
        }
        if ((bitField1In & 33554432) == 33554432) {
            this.presenceBits1 |= 67108864;
            this.errorDetail = message.stringField51_;
        }
        if ((bitField1In & 67108864) == 67108864) {
            this.presenceBits1 |= 134217728;
            this.traceId = message.stringField52_;
        }
        if ((bitField1In & 134217728) == 134217728) {
            this.presenceBits1 |= 268435456;
            this.spanId = message.stringField53_;
        }
        if ((bitField1In & 268435456) == 268435456) {
            this.presenceBits1 |= 536870912;
            this.parentSpanId = message.stringField54_;
        }
        if ((bitField1In & 536870912) == 536870912) {
            this.presenceBits1 |= 1073741824;
            this.logLevel = message.stringField55_;
        }
        if ((1073741824 & bitField1In) == 1073741824) {
            this.presenceBits1 |= Integer.MIN_VALUE;
            this.logSource = message.stringField56_;
        }
        if ((Integer.MIN_VALUE & bitField1In) == Integer.MIN_VALUE) {
            int i9 = message.intField57_;
            this.presenceBits2 |= 1;
            this.sequenceNumber = i9;
        }
        // Message bitField2_ bits 0 to 14 map to presenceBits2 bits 1 to 15, for example 16384 to
        // 32768 for extraNote13.
        int bitField2In = message.bitField2_;
        if ((bitField2In & 1) == 1) {
            int i10 = message.intField58_;
            this.presenceBits2 |= 2;
            this.majorVersion = i10;
        }
        if ((bitField2In & 2) == 2) {
            int i11 = message.intField59_;
            this.presenceBits2 |= 4;
            this.minorVersion = i11;
        }
        if ((bitField2In & 4) == 4) {
            this.presenceBits2 |= 8;
            this.extraNote1 = message.stringField60_;
        }
        if ((bitField2In & 8) == 8) {
            this.presenceBits2 |= 16;
            this.extraNote2 = message.stringField61_;
        }
        if ((bitField2In & 16) == 16) {
            this.presenceBits2 |= 32;
            this.extraNote3 = message.stringField62_;
        }
        if ((bitField2In & 32) == 32) {
            this.presenceBits2 |= 64;
            this.extraNote4 = message.stringField63_;
        }
        if ((bitField2In & 64) == 64) {
            this.presenceBits2 |= 128;
            this.extraNote5 = message.stringField64_;
        }
        if ((bitField2In & 128) == 128) {
            this.presenceBits2 |= 256;
            this.extraNote6 = message.stringField65_;
        }
        if ((bitField2In & 256) == 256) {
            this.presenceBits2 |= 512;
            this.extraNote7 = message.stringField66_;
        }
        if ((bitField2In & 512) == 512) {
            this.presenceBits2 |= 1024;
            this.extraNote8 = message.stringField67_;
        }
        if ((bitField2In & 1024) == 1024) {
            this.presenceBits2 |= 2048;
            this.extraNote9 = message.stringField68_;
        }
        if ((bitField2In & 2048) == 2048) {
            this.presenceBits2 |= 4096;
            this.extraNote10 = message.stringField69_;
        }
        if ((bitField2In & 4096) == 4096) {
            this.presenceBits2 |= 8192;
            this.extraNote11 = message.stringField70_;
        }
        if ((bitField2In & 8192) == 8192) {
            this.presenceBits2 |= 16384;
            this.extraNote12 = message.stringField71_;
        }
        if ((bitField2In & 16384) == 16384) {
            this.presenceBits2 |= 32768;
            this.extraNote13 = message.stringField72_;
        }
        // Unknown fields are concatenated: the builder's earlier ones come first, then the
        // message's.
        setUnknownFields(getUnknownFields().concat(message.unknownFields));
    }

    /**
     * Snapshots this builder with buildPartial and merges the snapshot into a fresh builder.
     * buildPartial turns this builder's tagList into an unmodifiable view and clears bit 128, so
     * the copy adopts that view and both builders copy before any later append, and neither sees
     * the other's additions. Values whose presence bit is clear are not carried over, because
     * mergeFields copies only set fields.
     */
    @Override
    public final GeneratedMessageLite.Builder clone() {
        MessageBuilder copy = new MessageBuilder();
        // buildPartial is used rather than build, so no initialization check applies and clone
        // works in any state.
        copy.mergeFields(buildPartial());
        return copy;
    }

    /* Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts it without a
        // throws clause; the cast is erased at run time, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
