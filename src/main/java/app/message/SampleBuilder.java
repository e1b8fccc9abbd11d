/*
 * Accumulates field values for a ValueMessage. mergeSample and mergeFromStream write values and
 * set presence bits in bits, and buildPartial copies every value plus the set bits into a new
 * ValueMessage. There are fifteen fields, on bits 0x1 through 0x4000, so the masks in
 * buildPartial, mergeSample and clearFields must stay in step with each other and with
 * ValueMessage.bitField0_. build adds the initialization check, clone rebuilds a copy through a
 * partial message, and the overridden mergeFrom and clear delegate to these methods.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

/** Builder for {@link ValueMessage}. */
public final class SampleBuilder extends GeneratedMessageLite.Builder
    implements
    MessageLiteOrBuilder {

  // One presence bit per field, in field-number order.
  public int bits;

  /**
   * Presence of floatValue is bit 0x1. Every numeric and boolean value below is copied to the
   * message whether or not its bit is set.
   */
  public float floatValue;

  public double doubleValue;

  public double altDoubleValue;

  public double extraDouble;

  public float floatValue2;

  public float floatValue3;

  public long longValue;

  public boolean boolValue1;

  public boolean boolValue2;

  public boolean boolValue3;

  public boolean boolValue4;

  public boolean boolValue5;

  // Text fields hold either a String or a ByteString.
  public Object textValue = "";

  public Object textValue2 = "";

  public Object textValue3 = "";

  /**
   * Copies all fifteen values into the new message unconditionally, but copies only the presence
   * bits that are set, one mask at a time into toBits. For example, bits = 0x9 yields a message
   * with floatValue and textValue marked present and the other values copied but unmarked. The
   * builder itself is not changed.
   */
  @Override
  public final ValueMessage buildPartial() {
    ValueMessage result = new ValueMessage(this);
    int fromBits = bits;
    int toBits = 0;
    if ((fromBits & 0x00000001) == 0x00000001) {
      toBits |= 0x00000001;
    }
    result.floatValue = floatValue;
    if ((fromBits & 0x00000002) == 0x00000002) {
      toBits |= 0x00000002;
    }
    result.doubleValue = doubleValue;
    if ((fromBits & 0x00000004) == 0x00000004) {
      toBits |= 0x00000004;
    }
    result.altDoubleValue = altDoubleValue;
    if ((fromBits & 0x00000008) == 0x00000008) {
      toBits |= 0x00000008;
    }
    // The text object is shared by reference. Assigning the builder a new text later replaces the
    // builder's reference only, not the message's.
    result.textValue = textValue;
    if ((fromBits & 0x00000010) == 0x00000010) {
      toBits |= 0x00000010;
    }
    result.extraDouble = extraDouble;
    if ((fromBits & 0x00000020) == 0x00000020) {
      toBits |= 0x00000020;
    }
    result.floatValue2 = floatValue2;
    if ((fromBits & 0x00000040) == 0x00000040) {
      toBits |= 0x00000040;
    }
    result.floatValue3 = floatValue3;
    if ((fromBits & 0x00000080) == 0x00000080) {
      toBits |= 0x00000080;
    }
    result.longValue = longValue;
    if ((fromBits & 0x00000100) == 0x00000100) {
      toBits |= 0x00000100;
    }
    result.boolValue1 = boolValue1;
    if ((fromBits & 0x00000200) == 0x00000200) {
      toBits |= 0x00000200;
    }
    result.boolValue2 = boolValue2;
    if ((fromBits & 0x00000400) == 0x00000400) {
      toBits |= 0x00000400;
    }
    result.boolValue3 = boolValue3;
    if ((fromBits & 0x00000800) == 0x00000800) {
      toBits |= 0x00000800;
    }
    result.boolValue4 = boolValue4;
    if ((fromBits & 0x00001000) == 0x00001000) {
      toBits |= 0x00001000;
    }
    result.boolValue5 = boolValue5;
    if ((fromBits & 0x00002000) == 0x00002000) {
      toBits |= 0x00002000;
    }
    result.textValue2 = textValue2;
    if ((fromBits & 0x00004000) == 0x00004000) {
      toBits |= 0x00004000;
    }
    result.textValue3 = textValue3;
    // Only bits 0x1 through 0x4000 can reach the message, so any higher bit in the builder is
    // dropped here.
    result.bitField0_ = toBits;
    return result;
  }

  /** Resets every field to its default and clears all presence bits. */
  public final void clearFields() {
    // This calls the base-class clear, not this class's clear override, so clear and clearFields
    // do not recurse into each other.
    super.clear();
    floatValue = 0F;
    doubleValue = 0D;
    altDoubleValue = 0D;
    textValue = "";
    extraDouble = 0D;
    floatValue2 = 0F;
    floatValue3 = 0F;
    longValue = 0L;
    boolValue1 = false;
    boolValue2 = false;
    boolValue3 = false;
    boolValue4 = false;
    boolValue5 = false;
    textValue2 = "";
    textValue3 = "";
    // The mask 0x7fff covers the fifteen presence bits 0x1 through 0x4000, and any bit above them
    // is kept.
    bits = (bits & ~0x00007fff);
  }

  @Override
  public final MessageLite build() {
    ValueMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies every field that is set in the given message, plus its unknown fields. */
  public final void mergeSample(ValueMessage msg) {
    // The shared default is skipped by identity, not by equality. Another message with no bits set
    // still goes through every check below.
    if (msg == ValueMessage.defaultInstance) {
      return;
    }
    // Each field set in msg overwrites the builder's value and ORs in the same bit. Fields unset
    // in msg keep the builder's values, so a merge never clears a bit. For example, bits 0x3
    // merged with a message carrying only 0x4 gives 0x7.
    if ((msg.bitField0_ & 0x00000001) == 0x00000001) {
      bits |= 0x00000001;
      floatValue = msg.floatValue;
    }
    if ((msg.bitField0_ & 0x00000002) == 0x00000002) {
      bits |= 0x00000002;
      doubleValue = msg.doubleValue;
    }
    if ((msg.bitField0_ & 0x00000004) == 0x00000004) {
      bits |= 0x00000004;
      altDoubleValue = msg.altDoubleValue;
    }
    if ((msg.bitField0_ & 0x00000008) == 0x00000008) {
      bits |= 0x00000008;
      textValue = msg.textValue;
    }
    if ((msg.bitField0_ & 0x00000010) == 0x00000010) {
      bits |= 0x00000010;
      extraDouble = msg.extraDouble;
    }
    if ((msg.bitField0_ & 0x00000020) == 0x00000020) {
      bits |= 0x00000020;
      floatValue2 = msg.floatValue2;
    }
    if ((msg.bitField0_ & 0x00000040) == 0x00000040) {
      bits |= 0x00000040;
      floatValue3 = msg.floatValue3;
    }
    if ((msg.bitField0_ & 0x00000080) == 0x00000080) {
      bits |= 0x00000080;
      longValue = msg.longValue;
    }
    if ((msg.bitField0_ & 0x00000100) == 0x00000100) {
      bits |= 0x00000100;
      boolValue1 = msg.boolValue1;
    }
    if ((msg.bitField0_ & 0x00000200) == 0x00000200) {
      bits |= 0x00000200;
      boolValue2 = msg.boolValue2;
    }
    if ((msg.bitField0_ & 0x00000400) == 0x00000400) {
      bits |= 0x00000400;
      boolValue3 = msg.boolValue3;
    }
    if ((msg.bitField0_ & 0x00000800) == 0x00000800) {
      bits |= 0x00000800;
      boolValue4 = msg.boolValue4;
    }
    if ((msg.bitField0_ & 0x00001000) == 0x00001000) {
      bits |= 0x00001000;
      boolValue5 = msg.boolValue5;
    }
    if ((msg.bitField0_ & 0x00002000) == 0x00002000) {
      bits |= 0x00002000;
      textValue2 = msg.textValue2;
    }
    if ((msg.bitField0_ & 0x00004000) == 0x00004000) {
      bits |= 0x00004000;
      textValue3 = msg.textValue3;
    }
    // Unknown bytes are appended, so merging the same message twice carries its unknown bytes
    // twice.
    this.setUnknownFields(this.getUnknownFields().concat(msg.unknownFields));
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    clearFields();
    return this;
  }

  /** Parses a message from input and merges it, keeping whatever was read before a failure. */
  public final void mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // This stays null when the failure is an IOException other than
    // InvalidProtocolBufferException, and then nothing is merged.
    ValueMessage parsedMessage = null;
    try {
      parsedMessage = new ValueMessage(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The finally block merges the partial message before the exception propagates, so fields
      // read before the failure remain in this builder.
      parsedMessage = (ValueMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeSample(parsedMessage);
      }
    }
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return ValueMessage.defaultInstance;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  /**
   * The cast throws ClassCastException for any message that is not a ValueMessage.
   */
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
    mergeSample((ValueMessage) message);
    return this;
  }

  /**
   * The copy is made through buildPartial and mergeSample, so only values whose bits are set reach
   * it. Unset values stay at the copy's defaults.
   */
  @Override
  public final GeneratedMessageLite.Builder clone() {
    SampleBuilder copy = new SampleBuilder();
    copy.mergeSample(buildPartial());
    return copy;
  }
}
