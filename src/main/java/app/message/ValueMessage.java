/*
 * Holds one protobuf-lite message of fifteen optional numeric, boolean and text fields and
 * converts it to and from wire format. The parsing constructor reads tags until the input ends,
 * stores each known field, sets its bit in bitField0_, and copies unrecognized tags into
 * unknownFields. getSerializedSize and writeTo then emit only the fields whose bits are set, in
 * field-number order, followed by those unknown bytes. Text fields hold a String or a ByteString
 * and become ByteString the first time they are sized or written. The serialized size and the
 * initialized flag are cached after their first computation.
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

public final class ValueMessage extends GeneratedMessageLite implements
        MessageLiteOrBuilder {
  /**
   * Copies only the unknown-field bytes from the builder itself; no field value or presence bit is
   * set in this body.
   */
  public ValueMessage(SampleBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Leaves every presence bit clear and unknownFields empty; the static block uses this
   * constructor for defaultInstance.
   */
  public ValueMessage() { this.unknownFields = ByteString.EMPTY; }

  public static final DataMessageParser PARSER =
      new DataMessageParser(5);

  /**
   * Assigned once, in the static block at the end of the class.
   */
  public static final ValueMessage defaultInstance;

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser getParserForType() {
    return PARSER;
  }

  public final ByteString unknownFields;
  /**
   * initFields runs first, so any field absent from the input keeps its default, with text fields
   * holding "". Each tag is (field number << 3) | wire type: 13 is field 1 as fixed 32-bit
   * (1<<3|5), 17 is field 2 as fixed 64-bit (2<<3|1), and 34 is field 4 length-delimited (4<<3|2).
   */
  public ValueMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    ByteString.Output unknownFieldsOutput =
        ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Case order inside the switch does not matter. default catches only unlisted tags,
        // including a known field number with another wire type, such as 8 (field 1 as a varint),
        // which lands in unknownFields.
        switch (tag) {
          case 0:
            done = true;
            break;
          default:
          {
            // Copies the unrecognized field into unknownFieldsCodedOutput; a false return ends the
            // loop without an error.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 13: {
            bitField0_ |= 0x00000001;
            floatValue = input.readFloat();
            break;
          }
          case 17: {
            bitField0_ |= 0x00000002;
            doubleValue = input.readDouble();
            break;
          }
          case 25: {
            bitField0_ |= 0x00000004;
            altDoubleValue = input.readDouble();
            break;
          }
          case 34: {
            // Kept as the raw ByteString; nothing here checks that the bytes are valid UTF-8.
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000008;
            textValue = bs;
            break;
          }
          case 41: {
            bitField0_ |= 0x00000010;
            extraDouble = input.readDouble();
            break;
          }
          case 53: {
            bitField0_ |= 0x00000020;
            floatValue2 = input.readFloat();
            break;
          }
          case 61: {
            bitField0_ |= 0x00000040;
            floatValue3 = input.readFloat();
            break;
          }
          // Tags 64 through 104 are varint fields 8 to 13 (for example 72 = 9<<3|0); 114 and 122
          // are length-delimited fields 14 and 15.
          case 64: {
            bitField0_ |= 0x00000080;
            longValue = input.readInt64();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            boolValue1 = input.readBool();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000200;
            boolValue2 = input.readBool();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000400;
            boolValue3 = input.readBool();
            break;
          }
          case 96: {
            bitField0_ |= 0x00000800;
            boolValue4 = input.readBool();
            break;
          }
          case 104: {
            bitField0_ |= 0x00001000;
            boolValue5 = input.readBool();
            break;
          }
          case 114: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00002000;
            textValue2 = bs;
            break;
          }
          case 122: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00004000;
            textValue3 = bs;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message, so a caller can still reach the fields read before
      // the failure through getUnfinishedMessage; other IOExceptions are wrapped the same way
      // below.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. unknownFields is assigned even if the flush throws,
      // because the assignment sits in its own finally, and a flush error is ignored.
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  // Presence bits, one per field in field-number order.
  public int bitField0_;
  public float floatValue;

  public double doubleValue;

  public double altDoubleValue;

  // Holds either a String or its UTF-8 ByteString.
  public Object textValue;

  public double extraDouble;

  public float floatValue2;

  public float floatValue3;

  public long longValue;

  public boolean boolValue1;

  public boolean boolValue2;

  public boolean boolValue3;

  public boolean boolValue4;

  public boolean boolValue5;

  public Object textValue2;

  public Object textValue3;

  /**
   * Sets every field to its default without touching bitField0_; text fields start as empty
   * Strings, not ByteStrings.
   */
  public final void initFields() {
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
  }
  /**
   * -1 means not yet computed, 1 means true, 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * No field is required, so the first call stores 1 and returns true; later calls return the
   * cached byte, which gives false only if the public field was set to 0.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return new SampleBuilder();
  }

  /**
   * Copies this message into a new SampleBuilder through mergeSample.
   */
  @Override
  public final MessageLite.Builder toBuilder() {
    SampleBuilder builder = new SampleBuilder();
    builder.mergeSample(this);
    return builder;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache and converts any String text fields to ByteString before anything is
    // written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeFloat(1, floatValue);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeDouble(2, doubleValue);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeDouble(3, altDoubleValue);
    }
    // Converts a String to UTF-8 bytes once and stores the ByteString back, so later writes and
    // size computations reuse it.
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      Object ref = textValue;
      ByteString b;
      if (ref instanceof String) {
        b = ByteString.copyFromUtf8((String) ref);
        textValue = b;
      } else {
        b = (ByteString) ref;
      }
      output.writeBytes(4, b);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeDouble(5, extraDouble);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeFloat(6, floatValue2);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeFloat(7, floatValue3);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeInt64(8, longValue);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBool(9, boolValue1);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBool(10, boolValue2);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeBool(11, boolValue3);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeBool(12, boolValue4);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeBool(13, boolValue5);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      Object ref = textValue2;
      ByteString b;
      if (ref instanceof String) {
        b = ByteString.copyFromUtf8((String) ref);
        textValue2 = b;
      } else {
        b = (ByteString) ref;
      }
      output.writeBytes(14, b);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      Object ref = textValue3;
      ByteString b;
      if (ref instanceof String) {
        b = ByteString.copyFromUtf8((String) ref);
        textValue3 = b;
      } else {
        b = (ByteString) ref;
      }
      output.writeBytes(15, b);
    }
    // Unknown bytes are appended raw after every known field, whatever their position in the input
    // that was parsed.
    output.writeRawBytes(unknownFields);
  }

  /**
   * -1 means not yet computed; once set, this value is returned on every later call, even if
   * public fields change afterwards.
   */
  public int memoizedSerializedSize = -1;
  /**
   * Sums tag bytes plus payload for each present field. Example: a float in field 1 costs 1 + 4 =
   * 5 bytes, a double 1 + 8 = 9, and a bool 1 + 1 = 2. Text "abc" in field 4 costs 1 tag + 1
   * length + 3 = 5, and longValue = -1 costs 1 + 10 = 11, since negative int64 varints take ten
   * bytes.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeFloatSize(1, floatValue);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeDoubleSize(2, doubleValue);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeDoubleSize(3, altDoubleValue);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      Object ref = textValue;
      ByteString b;
      if (ref instanceof String) {
        b = ByteString.copyFromUtf8((String) ref);
        textValue = b;
      } else {
        b = (ByteString) ref;
      }
      size += CodedOutputStream
        .computeBytesSize(4, b);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeDoubleSize(5, extraDouble);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeFloatSize(6, floatValue2);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeFloatSize(7, floatValue3);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeInt64Size(8, longValue);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(9, boolValue1);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeBoolSize(10, boolValue2);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeBoolSize(11, boolValue3);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeBoolSize(12, boolValue4);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeBoolSize(13, boolValue5);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      Object ref = textValue2;
      ByteString b;
      if (ref instanceof String) {
        b = ByteString.copyFromUtf8((String) ref);
        textValue2 = b;
      } else {
        b = (ByteString) ref;
      }
      size += CodedOutputStream
        .computeBytesSize(14, b);
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      Object ref = textValue3;
      ByteString b;
      if (ref instanceof String) {
        b = ByteString.copyFromUtf8((String) ref);
        textValue3 = b;
      } else {
        b = (ByteString) ref;
      }
      size += CodedOutputStream
        .computeBytesSize(15, b);
    }
    // Counted at their raw size because writeTo emits them verbatim.
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  static {
    // Built with the no-argument constructor, so no presence bit is set and unknownFields is
    // empty; initFields only sets the defaults, leaving every text field as "".
    defaultInstance = new ValueMessage();
    defaultInstance.initFields();
  }
}
