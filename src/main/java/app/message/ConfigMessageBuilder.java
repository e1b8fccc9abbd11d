/*
 * Accumulates field values and presence bits for a ChannelMessage and then turns them into one.
 * Callers set fields, or merge them in from another ChannelMessage or from a parsed stream, and
 * then call build or buildPartial. bitField0_ is the shared state: 0x1 marks boolValue, bits 0x2
 * to 0x20000 mark intValue1 to intValue17, and 0x40000 to 0x100000 mark longValue1 to longValue3.
 * Merging copies only the fields whose bit is set in the source. buildPartial copies every value
 * but only the bits that are set.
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

public final class ConfigMessageBuilder extends GeneratedMessageLite.Builder implements
    MessageLiteOrBuilder {
  // Presence bits, one per field in field-number order.
  public int bitField0_;

  /**
   * Guarded by bit 0x1 of bitField0_; each field below uses the next higher bit, so intValue1 is
   * 0x2 and longValue3 is 0x100000.
   */
  public boolean boolValue ;

  public int intValue1 ;

  public int intValue2 ;

  public int intValue3 ;

  public int intValue4 ;

  public int intValue5 ;

  public int intValue6 ;

  public int intValue7 ;

  public int intValue8 ;

  public int intValue9 ;

  public int intValue10 ;

  public int intValue11 ;

  public int intValue12 ;

  public int intValue13 ;

  public int intValue14 ;

  public int intValue15 ;

  public int intValue16 ;

  public int intValue17 ;

  public long longValue1 ;

  public long longValue2 ;

  public long longValue3 ;

  /**
   * Resets the inherited builder state through super.clear(), then zeroes each field and clears
   * its presence bit. Afterwards the low 21 bits of bitField0_ are all zero, while any bit above
   * 0x100000 is left as it was.
   */
  public final void clearFields() {
    super.clear();
    boolValue = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    intValue1 = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    intValue2 = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    intValue3 = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    intValue4 = 0;
    bitField0_ = (bitField0_ & ~0x00000010);
    intValue5 = 0;
    bitField0_ = (bitField0_ & ~0x00000020);
    intValue6 = 0;
    bitField0_ = (bitField0_ & ~0x00000040);
    intValue7 = 0;
    bitField0_ = (bitField0_ & ~0x00000080);
    intValue8 = 0;
    bitField0_ = (bitField0_ & ~0x00000100);
    intValue9 = 0;
    bitField0_ = (bitField0_ & ~0x00000200);
    intValue10 = 0;
    bitField0_ = (bitField0_ & ~0x00000400);
    intValue11 = 0;
    bitField0_ = (bitField0_ & ~0x00000800);
    intValue12 = 0;
    bitField0_ = (bitField0_ & ~0x00001000);
    intValue13 = 0;
    bitField0_ = (bitField0_ & ~0x00002000);
    intValue14 = 0;
    bitField0_ = (bitField0_ & ~0x00004000);
    intValue15 = 0;
    bitField0_ = (bitField0_ & ~0x00008000);
    intValue16 = 0;
    bitField0_ = (bitField0_ & ~0x00010000);
    intValue17 = 0;
    bitField0_ = (bitField0_ & ~0x00020000);
    longValue1 = 0L;
    bitField0_ = (bitField0_ & ~0x00040000);
    longValue2 = 0L;
    bitField0_ = (bitField0_ & ~0x00080000);
    longValue3 = 0L;
    bitField0_ = (bitField0_ & ~0x00100000);
  }

  /**
   * Delegates to clearFields and returns this builder so calls can be chained.
   */
  @Override
  public final GeneratedMessageLite.Builder clear() {
    clearFields();
    return this;
  }

  /**
   * Asks the built result, not this builder, whether it is initialized; if it is not, the
   * library's uninitialized-message exception is thrown instead of returning.
   */
  @Override
  public final MessageLite build() {
    ChannelMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies all 21 values whether or not their bits are set, and copies presence separately:
   * to_bitField0_ starts at 0 and gains only the bits set in bitField0_. Example: with bitField0_
   * = 0x5, the result's bitField0_ is 0x5, so boolValue and intValue2 are marked present, while
   * intValue1 is copied but unmarked.
   */
  @Override
  public final ChannelMessage buildPartial() {
    ChannelMessage result = new ChannelMessage(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.boolValue = boolValue;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.intValue1 = intValue1;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.intValue2 = intValue2;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.intValue3 = intValue3;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.intValue4 = intValue4;
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000020;
    }
    result.intValue5 = intValue5;
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000040;
    }
    result.intValue6 = intValue6;
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000080;
    }
    result.intValue7 = intValue7;
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000100;
    }
    result.intValue8 = intValue8;
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000200;
    }
    result.intValue9 = intValue9;
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000400;
    }
    result.intValue10 = intValue10;
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      to_bitField0_ |= 0x00000800;
    }
    result.intValue11 = intValue11;
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      to_bitField0_ |= 0x00001000;
    }
    result.intValue12 = intValue12;
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      to_bitField0_ |= 0x00002000;
    }
    result.intValue13 = intValue13;
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      to_bitField0_ |= 0x00004000;
    }
    result.intValue14 = intValue14;
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      to_bitField0_ |= 0x00008000;
    }
    result.intValue15 = intValue15;
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      to_bitField0_ |= 0x00010000;
    }
    result.intValue16 = intValue16;
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      to_bitField0_ |= 0x00020000;
    }
    result.intValue17 = intValue17;
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      to_bitField0_ |= 0x00040000;
    }
    result.longValue1 = longValue1;
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      to_bitField0_ |= 0x00080000;
    }
    result.longValue2 = longValue2;
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      to_bitField0_ |= 0x00100000;
    }
    result.longValue3 = longValue3;
    // Assigned after every value, so the result's mask is exactly to_bitField0_; any builder bit
    // above 0x100000 is dropped here.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Overwrites a field here only when its bit is set in other, and then sets that bit here too;
   * fields unset in other keep their current values and bits. Example: if this has intValue1 = 3
   * and other holds intValue1 = 7 without bit 0x2, intValue1 stays 3.
   */
  public final void mergeFrom(ChannelMessage other) {
    // Identity check: the shared default instance returns at once with nothing changed, not even
    // unknown fields; a distinct but equal instance still goes through the full merge.
    if (other == ChannelMessage.defaultInstance) return;
    int from_bitField0_ = other.bitField0_;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      bitField0_ |= 0x00000001;
      boolValue = other.boolValue;
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      bitField0_ |= 0x00000002;
      intValue1 = other.intValue1;
    }
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      bitField0_ |= 0x00000004;
      intValue2 = other.intValue2;
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      bitField0_ |= 0x00000008;
      intValue3 = other.intValue3;
    }
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      bitField0_ |= 0x00000010;
      intValue4 = other.intValue4;
    }
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      bitField0_ |= 0x00000020;
      intValue5 = other.intValue5;
    }
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      bitField0_ |= 0x00000040;
      intValue6 = other.intValue6;
    }
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      bitField0_ |= 0x00000080;
      intValue7 = other.intValue7;
    }
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      bitField0_ |= 0x00000100;
      intValue8 = other.intValue8;
    }
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      bitField0_ |= 0x00000200;
      intValue9 = other.intValue9;
    }
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      bitField0_ |= 0x00000400;
      intValue10 = other.intValue10;
    }
    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
      bitField0_ |= 0x00000800;
      intValue11 = other.intValue11;
    }
    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
      bitField0_ |= 0x00001000;
      intValue12 = other.intValue12;
    }
    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
      bitField0_ |= 0x00002000;
      intValue13 = other.intValue13;
    }
    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
      bitField0_ |= 0x00004000;
      intValue14 = other.intValue14;
    }
    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
      bitField0_ |= 0x00008000;
      intValue15 = other.intValue15;
    }
    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
      bitField0_ |= 0x00010000;
      intValue16 = other.intValue16;
    }
    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
      bitField0_ |= 0x00020000;
      intValue17 = other.intValue17;
    }
    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
      bitField0_ |= 0x00040000;
      longValue1 = other.longValue1;
    }
    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
      bitField0_ |= 0x00080000;
      longValue2 = other.longValue2;
    }
    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
      bitField0_ |= 0x00100000;
      longValue3 = other.longValue3;
    }
    // Appends other's unknown-field bytes after this builder's own, so the bytes from both are
    // kept in that order.
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
  }

  /**
   * Parses a whole ChannelMessage from input, then merges it into this builder. On a parse error,
   * the partly read message carried by the exception is merged in the finally block before the
   * exception propagates, so fields read before the error still reach the builder. If the
   * exception carries no message, nothing is merged.
   */
  public final void mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    ChannelMessage parsedMessage = null;
    try {
      parsedMessage = new ChannelMessage(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (ChannelMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return ChannelMessage.defaultInstance;
  }

  /**
   * Always true; build relies on the built message's own check instead.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Because this goes through mergeFromStream, a failed parse may already have changed this
   * builder by the time the exception reaches the caller.
   */
  @Override
  public final AbstractMessageLite.Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  /**
   * Casts to ChannelMessage, so any other message type fails with ClassCastException before
   * anything is merged.
   */
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
    mergeFrom((ChannelMessage) other);
    return this;
  }

  /**
   * Copies by building a snapshot and merging it into a fresh builder. Since mergeFrom takes only
   * present fields, a field whose bit is clear comes out as zero or false in the copy rather than
   * as this builder's value.
   */
  @Override
  public final GeneratedMessageLite.Builder clone() {
    ConfigMessageBuilder builder = new ConfigMessageBuilder();
    builder.mergeFrom(buildPartial());
    return builder;
  }
}
