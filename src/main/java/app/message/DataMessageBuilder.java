/*
 * Accumulates field values for a DataMessage and turns them into one. It keeps ten fields plus a
 * bitField0_ mask whose bits 1 through 512 record which fields were set. buildPartial copies every
 * value into a new DataMessage and carries the mask across. mergeFields copies only the set fields
 * of an existing message back in and appends its unknown fields. mergeFromStream parses a
 * DataMessage from a stream and merges whatever was read, even when parsing fails. clear resets
 * the values and the low ten mask bits.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DataMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  /**
   * Bit order matches buildPartial: 1 enabled, 2 level, 4 title, 8 summary, 16 width, 32 height,
   * 64 note, 128 priority, 256 startTime, 512 endTime.
   */
  public int bitField0_;

  public boolean enabled_;

  public int level_;

  public int width_;

  public int height_;

  public int priority_;

  public long startTime_;

  public long endTime_;

  /**
   * Declared as Object so it can hold whatever mergeFields takes from DataMessage.title. The
   * constructor and clear store an empty string.
   */
  public Object title_;

  public Object summary_;

  public Object note_;

  /**
   * Text fields start as empty strings rather than null. Numeric fields keep Java's zero defaults,
   * and bitField0_ starts at 0.
   */
  public DataMessageBuilder() {
	title_ = "";
	summary_ = "";
	note_ = "";
  }

  @Override
  public final DataMessage buildPartial() {
    // Values are copied whether or not their bit is set. Only the mask decides which fields count
    // as present.
    DataMessage datamessage = new DataMessage(this);
    // Rebuilds the mask from the low ten bits only. For example, bitField0_ 1029 (1024 | 5) gives
    // bits 5, meaning enabled and title are set.
    int bits = 0;
    if ((bitField0_ & 1) == 1)
      bits |= 1;
    datamessage.enabled = enabled_;
    if ((bitField0_ & 2) == 2)
      bits |= 2;
    datamessage.level = level_;
    if ((bitField0_ & 4) == 4)
      bits |= 4;
    datamessage.title = title_;
    if ((bitField0_ & 8) == 8)
      bits |= 8;
    datamessage.summary = summary_;
    if ((bitField0_ & 16) == 16)
      bits |= 16;
    datamessage.width = width_;
    if ((bitField0_ & 32) == 32)
      bits |= 32;
    datamessage.height = height_;
    if ((bitField0_ & 64) == 64)
      bits |= 64;
    datamessage.note = note_;
    if ((bitField0_ & 128) == 128)
      bits |= 128;
    datamessage.priority = priority_;
    if ((bitField0_ & 256) == 256)
      bits |= 256;
    datamessage.startTime = startTime_;
    if ((bitField0_ & 512) == 512)
      bits |= 512;
    datamessage.endTime = endTime_;
    datamessage.bitField0 = bits;
    return datamessage;
  }

  @Override
  public final boolean isInitialized() {
    // There are no required fields to check, so this always returns true.
    return true;
  }

  public final void clearFields() {
    // Clears state held by the superclass first, then this builder's own values.
    super.clear();
    enabled_ = false;
    level_ = 0;
    title_ = "";
    summary_ = "";
    width_ = 0;
    height_ = 0;
    note_ = "";
    priority_ = 0;
    startTime_ = 0L;
    endTime_ = 0L;
    // -1024 equals ~1023, so this clears bits 1 through 512 and keeps any higher bits. For
    // example, 2047 becomes 1024.
    bitField0_ = bitField0_ & -1024;
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    clearFields();
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    // Copies by round trip. buildPartial snapshots the values and mask, and mergeFields loads the
    // set fields and unknown fields into the new builder.
    DataMessageBuilder builder = new DataMessageBuilder();
    builder.mergeFields(buildPartial());
    return builder;
  }

  @Override
  public final MessageLite build() {
    DataMessage datamessage = buildPartial();
    // build throws only when the message's own isInitialized reports false.
    if (!datamessage.isInitialized()) {
      throw newUninitializedMessageException(datamessage);
    } else {
      return datamessage;
    }
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return DataMessage.DEFAULT_INSTANCE;
  }

  public final void mergeFields(DataMessage datamessage) {
    // Identity check: merging the shared default instance changes nothing, unknown fields
    // included.
    if (datamessage == DataMessage.DEFAULT_INSTANCE)
      return;
    int bits = datamessage.bitField0;
    // Only fields whose bit is set in the source overwrite this builder's values and set the
    // matching bit. Unset fields keep whatever this builder already held.
    if ((bits & 1) == 1) {
      boolean enabled = datamessage.enabled;
      bitField0_ = 1 | bitField0_;
      enabled_ = enabled;
    }
    if ((bits & 2) == 2) {
      int level = datamessage.level;
      bitField0_ = 2 | bitField0_;
      level_ = level;
    }
    if ((bits & 4) == 4) {
      bitField0_ = 4 | bitField0_;
      title_ = datamessage.title;
    }
    if ((bits & 8) == 8) {
      bitField0_ = 8 | bitField0_;
      summary_ = datamessage.summary;
    }
    if ((bits & 16) == 16) {
      int width = datamessage.width;
      bitField0_ = 16 | bitField0_;
      width_ = width;
    }
    if ((bits & 32) == 32) {
      int height = datamessage.height;
      bitField0_ = 32 | bitField0_;
      height_ = height;
    }
    if ((bits & 64) == 64) {
      bitField0_ = 64 | bitField0_;
      note_ = datamessage.note;
    }
    if ((bits & 128) == 128) {
      int priority = datamessage.priority;
      bitField0_ = 128 | bitField0_;
      priority_ = priority;
    }
    if ((bits & 256) == 256) {
      long startTime = datamessage.startTime;
      bitField0_ = 256 | bitField0_;
      startTime_ = startTime;
    }
    if ((bits & 512) == 512) {
      long endTime = datamessage.endTime;
      bitField0_ = 512 | bitField0_;
      endTime_ = endTime;
    }
    // Concatenation appends rather than replaces, so merging the same message twice keeps its
    // unknown bytes twice.
    setUnknownFields(getUnknownFields().concat(datamessage.unknownFields));
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
  {
    mergeFromStream(codedinputstream, extensionregistrylite);
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedmessagelite)
  {
    // The cast throws ClassCastException for any message that is not a DataMessage.
    mergeFields((DataMessage)generatedmessagelite);
    return this;
  }

  public final void mergeFromStream(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException
  {
    // Stays null if the constructor fails and the exception carries no partial message, in which
    // case nothing is merged.
    DataMessage datamessage = null;
    try {
      datamessage = new DataMessage(codedinputstream, extensionregistrylite);
    }
    catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
        // Keeps the partly parsed message so the finally block can merge it before the exception
        // reaches the caller.
        datamessage = (DataMessage)invalidprotocolbufferexception.getUnfinishedMessage();
        throw invalidprotocolbufferexception;
    }
    finally {
      // Whatever was read, even from a partly parsed message, is merged in.
      if (datamessage != null)
        mergeFields(datamessage);
    }
  }

}
