/*
 * Holds a message of 21 optional scalar fields (one bool, seventeen int32 and three int64) and
 * reads and writes it in the protobuf wire format. Parsing through the stream constructor sets one
 * bit of bitField0_ per recognised field and gathers all other tags into unknownFields.
 * getSerializedSize computes and caches the byte length from those bits. writeTo first ensures
 * that cache is filled, then emits the present fields in ascending order and appends the unknown
 * bytes unchanged. toBuilder and newBuilderForType hand the data to a GroupBuilder for editing.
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

/**
 * CDMA cell message: a bool (field 1), int32 fields 2 to 18 (intValue1 to intValue17) and int64
 * fields 19 to 21 (longValue1 to longValue3), all optional. Bit n-1 of bitField0_ marks field n.
 */
public final class Group extends GeneratedMessageLite implements MessageLiteOrBuilder {

  /**
   * Handed out by getParserForType. Declared before defaultInstance, it is assigned first during
   * class initialization.
   */
  public static final DataMessageParser parser = new DataMessageParser(2);

  /**
   * The shared empty message: no unknown bytes and bitField0_ of 0, so it serializes to zero
   * bytes.
   */
  public static final Group defaultInstance = new Group();

  /**
   * -1 means not computed yet, 1 means true, and 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * -1 until getSerializedSize runs; after that, the cached length is reused. Nothing shown clears
   * it, so the fields and bits must stay unchanged once it is set.
   */
  public int memoizedSerializedSize = -1;

  /**
   * Unrecognised wire bytes, preserved in arrival order and written back after the known fields.
   */
  public final ByteString unknownFields;

  // Presence bits, one per field in field-number order.
  public int bitField0_;

  public boolean boolValue;

  public int intValue1;

  public int intValue2;

  public int intValue3;

  public int intValue4;

  public int intValue5;

  public int intValue6;

  public int intValue7;

  public int intValue8;

  public int intValue9;

  public int intValue10;

  public int intValue11;

  public int intValue12;

  public int intValue13;

  public int intValue14;

  public int intValue15;

  public int intValue16;

  public int intValue17;

  public long longValue1;

  public long longValue2;

  public long longValue3;

  static {
    // Runs once both static fields exist, putting the default instance's values at zero; its
    // presence bits stay clear.
    defaultInstance.initFields();
  }

  /**
   * Only the builder's unknown bytes are taken here; field values and bits are not set by this
   * constructor.
   */
  public Group(GroupBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Starts with no unknown bytes and no field marked present.
   */
  public Group() {
    this.unknownFields = ByteString.EMPTY;
  }

  /**
   * Sets values only and leaves presence bits alone.
   */
  public final void initFields() {
    boolValue = false;
    intValue1 = 0;
    intValue2 = 0;
    intValue3 = 0;
    intValue4 = 0;
    intValue5 = 0;
    intValue6 = 0;
    intValue7 = 0;
    intValue8 = 0;
    intValue9 = 0;
    intValue10 = 0;
    intValue11 = 0;
    intValue12 = 0;
    intValue13 = 0;
    intValue14 = 0;
    intValue15 = 0;
    intValue16 = 0;
    intValue17 = 0;
    longValue1 = 0L;
    longValue2 = 0L;
    longValue3 = 0L;
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser getParserForType() {
    return parser;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    // A cached 0 is valid and returned as is; only -1 forces a recount.
    if (size != -1) return size;

    size = 0;
    // The size is counted per present field as tag bytes plus value bytes. Example: intValue2 = 1
    // (field 3) adds 1 + 1 = 2; intValue2 = -1 adds 1 + 10 = 11, since negative int32 values take
    // ten varint bytes. longValue1 = 0 still adds 2 + 1 = 3 when its bit is set, because presence,
    // not value, decides.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeBoolSize(1, boolValue);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, intValue1);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeInt32Size(3, intValue2);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeInt32Size(4, intValue3);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeInt32Size(5, intValue4);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeInt32Size(6, intValue5);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream.computeInt32Size(7, intValue6);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeInt32Size(8, intValue7);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream.computeInt32Size(9, intValue8);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream.computeInt32Size(10, intValue9);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream.computeInt32Size(11, intValue10);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream.computeInt32Size(12, intValue11);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream.computeInt32Size(13, intValue12);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream.computeInt32Size(14, intValue13);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream.computeInt32Size(15, intValue14);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream.computeInt32Size(16, intValue15);
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      size += CodedOutputStream.computeInt32Size(17, intValue16);
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      size += CodedOutputStream.computeInt32Size(18, intValue17);
    }
    if (((bitField0_ & 0x00040000) == 0x00040000)) {
      size += CodedOutputStream.computeInt64Size(19, longValue1);
    }
    if (((bitField0_ & 0x00080000) == 0x00080000)) {
      size += CodedOutputStream.computeInt64Size(20, longValue2);
    }
    if (((bitField0_ & 0x00100000) == 0x00100000)) {
      size += CodedOutputStream.computeInt64Size(21, longValue3);
    }
    // Unknown bytes count at their stored length, since writeTo copies them raw.
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    // With no required field, the computed answer is always true; only an outside write of 0 to
    // this public cache yields false.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    // The new builder starts empty, regardless of this message's values.
    return new GroupBuilder();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    // Seeds the new builder by passing this message to mergeGroup.
    GroupBuilder builder = new GroupBuilder();
    builder.mergeGroup(this);
    return builder;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Called only so the size cache is filled before writing starts.
    getSerializedSize();
    // The same bit tests and field order as getSerializedSize; changing one method without the
    // other makes the written length disagree with the cached size.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, boolValue);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, intValue1);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, intValue2);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, intValue3);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt32(5, intValue4);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeInt32(6, intValue5);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeInt32(7, intValue6);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeInt32(8, intValue7);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeInt32(9, intValue8);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeInt32(10, intValue9);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeInt32(11, intValue10);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeInt32(12, intValue11);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeInt32(13, intValue12);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeInt32(14, intValue13);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeInt32(15, intValue14);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeInt32(16, intValue15);
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      output.writeInt32(17, intValue16);
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      output.writeInt32(18, intValue17);
    }
    if (((bitField0_ & 0x00040000) == 0x00040000)) {
      output.writeInt64(19, longValue1);
    }
    if (((bitField0_ & 0x00080000) == 0x00080000)) {
      output.writeInt64(20, longValue2);
    }
    if (((bitField0_ & 0x00100000) == 0x00100000)) {
      output.writeInt64(21, longValue3);
    }
    // Unknown bytes always come after every known field, whatever field numbers they hold.
    output.writeRawBytes(unknownFields);
  }

  public Group(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Only values are reset; bitField0_ starts at 0 and gains one bit per field read.
    initFields();
    boolean done = false;
    // Unrecognised fields are re-encoded here as they appear and turned into unknownFields in the
    // finally block.
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      while (!done) {
        // A return value of 0 signals end of input. Recognised fields are all varints, so each tag
        // is the field number shifted left by 3: 16 is field 2, and 152 is field 19.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A field seen twice is simply read again: the later value replaces the earlier one, and
          // the bit stays set.
          case 8: {
            bitField0_ |= 0x00000001;
            boolValue = input.readBool();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            intValue1 = input.readInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            intValue2 = input.readInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            intValue3 = input.readInt32();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            intValue4 = input.readInt32();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            intValue5 = input.readInt32();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            intValue6 = input.readInt32();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000080;
            intValue7 = input.readInt32();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            intValue8 = input.readInt32();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000200;
            intValue9 = input.readInt32();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000400;
            intValue10 = input.readInt32();
            break;
          }
          case 96: {
            bitField0_ |= 0x00000800;
            intValue11 = input.readInt32();
            break;
          }
          case 104: {
            bitField0_ |= 0x00001000;
            intValue12 = input.readInt32();
            break;
          }
          case 112: {
            bitField0_ |= 0x00002000;
            intValue13 = input.readInt32();
            break;
          }
          case 120: {
            bitField0_ |= 0x00004000;
            intValue14 = input.readInt32();
            break;
          }
          // Field 16's tag, 128, is the first that takes two bytes on the wire; readTag decodes
          // it, so the switch only compares int values.
          case 128: {
            bitField0_ |= 0x00008000;
            intValue15 = input.readInt32();
            break;
          }
          case 136: {
            bitField0_ |= 0x00010000;
            intValue16 = input.readInt32();
            break;
          }
          case 144: {
            bitField0_ |= 0x00020000;
            intValue17 = input.readInt32();
            break;
          }
          case 152: {
            bitField0_ |= 0x00040000;
            longValue1 = input.readInt64();
            break;
          }
          case 160: {
            bitField0_ |= 0x00080000;
            longValue2 = input.readInt64();
            break;
          }
          case 168: {
            bitField0_ |= 0x00100000;
            longValue3 = input.readInt64();
            break;
          }
          // Tags not listed above, including a listed field number sent with a different wire
          // type, are stored as unknown. A false return (an end-group tag) stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message, holding the fields read so far, is attached before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors become a protocol error that carries the same partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Executed whether parsing finished or failed, so unknown bytes read before an error are
      // kept. An error while flushing is ignored, and the buffer's current contents are used.
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
      } finally {
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
}
