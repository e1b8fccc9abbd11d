/*
 * Holds fifteen optional settings values as a protocol-buffer lite message: one bool, eleven int32
 * and three int64. Presence is recorded in bits, using the same masks as SettingsBuilder. The
 * stream constructor decodes fields by tag, keeps unrecognized fields as raw bytes in
 * unknownFields, and attaches the partly read message to any parse failure. getSerializedSize and
 * writeTo walk the fields in the same order under the same presence tests, so the cached size
 * matches the bytes written.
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

public final class Settings2 extends
    GeneratedMessageLite implements
    MessageLiteOrBuilder {

  public static final DataMessageParser parser = new DataMessageParser(4);

  /**
   * This instance is created before the static block below runs. Its bits stay 0, so it reports no
   * field as present.
   */
  public static final Settings2 defaultInstance = new Settings2();

  /**
   * -1 means not yet computed, 1 means initialized, and 0 means not initialized.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * This holds -1 until getSerializedSize runs, and afterwards the stored total is returned.
   * Fields therefore must not change once the size has been read.
   */
  public int memoizedSerializedSize = -1;

  /**
   * Holds the raw bytes of fields this class does not decode. writeTo emits them verbatim after
   * the known fields.
   */
  public final ByteString unknownFields;

  // One presence bit per field, in field-number order.
  public int bits;

  public long sizeBytes;

  public long delayMillis;

  public long timeoutMillis;

  public int count;

  public int memory;

  public int depth;

  public int limit;

  public int level;

  public int port;

  public int windowSize;

  public int batchSize;

  public int maxRetries;

  public int queueSize;

  public int threadCount;

  public boolean enabled;

  static {
    defaultInstance.initFields();
  }

  /**
   * Only the builder's unknown fields are taken here. SettingsBuilder.buildPartial assigns the
   * values and bits after this returns.
   */
  public Settings2(SettingsBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  public final void initFields() {
    enabled = false;
    threadCount = 0;
    queueSize = 0;
    maxRetries = 0;
    batchSize = 0;
    windowSize = 0;
    port = 0;
    level = 0;
    limit = 0;
    depth = 0;
    memory = 0;
    count = 0;
    timeoutMillis = 0L;
    delayMillis = 0L;
    sizeBytes = 0L;
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser getParserForType() {
    return parser;
  }

  /**
   * Example: with only enabled and port = 8080 set, enabled costs 2 bytes (one tag byte and one
   * value byte). Port costs 3 bytes (one tag byte and two varint bytes, since 8080 fits in 14
   * bits). That totals 5, plus the unknown bytes. A negative int32 is sign-extended and costs 10
   * value bytes.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bits & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, enabled);
    }
    if (((bits & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, threadCount);
    }
    if (((bits & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, queueSize);
    }
    if (((bits & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, maxRetries);
    }
    if (((bits & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, batchSize);
    }
    if (((bits & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, windowSize);
    }
    if (((bits & 0x00000040) == 0x00000040)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(7, port);
    }
    if (((bits & 0x00000080) == 0x00000080)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(8, level);
    }
    if (((bits & 0x00000100) == 0x00000100)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(9, limit);
    }
    if (((bits & 0x00000200) == 0x00000200)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, depth);
    }
    if (((bits & 0x00000400) == 0x00000400)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(11, memory);
    }
    if (((bits & 0x00000800) == 0x00000800)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, count);
    }
    if (((bits & 0x00001000) == 0x00001000)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(13, timeoutMillis);
    }
    if (((bits & 0x00002000) == 0x00002000)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(14, delayMillis);
    }
    if (((bits & 0x00004000) == 0x00004000)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(15, sizeBytes);
    }
    // Unknown fields count at their raw length because writeTo copies them with no added tag or
    // length.
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the first call records 1, and later calls return from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return new SettingsBuilder();
  }

  /**
   * For defaultInstance, mergeSettings returns early, leaving an empty builder.
   */
  @Override
  public final MessageLite.Builder toBuilder() {
    SettingsBuilder builder =
        new SettingsBuilder();
    builder.mergeSettings(this);
    return builder;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // This fills the size cache before writing. The order below must match getSerializedSize field
    // for field.
    getSerializedSize();
    if (((bits & 0x00000001) == 0x00000001)) {
      output.writeBool(1, enabled);
    }
    if (((bits & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, threadCount);
    }
    if (((bits & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, queueSize);
    }
    if (((bits & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, maxRetries);
    }
    if (((bits & 0x00000010) == 0x00000010)) {
      output.writeInt32(5, batchSize);
    }
    if (((bits & 0x00000020) == 0x00000020)) {
      output.writeInt32(6, windowSize);
    }
    if (((bits & 0x00000040) == 0x00000040)) {
      output.writeInt32(7, port);
    }
    if (((bits & 0x00000080) == 0x00000080)) {
      output.writeInt32(8, level);
    }
    if (((bits & 0x00000100) == 0x00000100)) {
      output.writeInt32(9, limit);
    }
    if (((bits & 0x00000200) == 0x00000200)) {
      output.writeInt32(10, depth);
    }
    if (((bits & 0x00000400) == 0x00000400)) {
      output.writeInt32(11, memory);
    }
    if (((bits & 0x00000800) == 0x00000800)) {
      output.writeInt32(12, count);
    }
    if (((bits & 0x00001000) == 0x00001000)) {
      output.writeInt64(13, timeoutMillis);
    }
    if (((bits & 0x00002000) == 0x00002000)) {
      output.writeInt64(14, delayMillis);
    }
    if (((bits & 0x00004000) == 0x00004000)) {
      output.writeInt64(15, sizeBytes);
    }
    // Unknown bytes always go last, after the known fields in field-number order, whatever their
    // position in the original input.
    output.writeRawBytes(unknownFields);
  }

  public Settings2() {
    this.unknownFields = ByteString.EMPTY;
  }

  public Settings2(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first, so absent fields read as zero or false, even when parsing stops
    // early.
    initFields();
    boolean done = false;
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput =
        CodedOutputStream.newInstance(unknownFieldsOutput);
    try {
      while (!done) {
        // Each tag is fieldNumber << 3 | wireType, and all known fields are varints (wire type 0).
        // So field 1 is 8, timeoutMillis (field 13) is 104, and field 15 is 120. A tag of 0 ends
        // the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The bit is set before the value is read, so a read that throws leaves the field marked
          // present with its default in the unfinished message. A field seen twice keeps its last
          // value.
          case 8: {
            bits |= 0x00000001;
            enabled = input.readBool();
            break;
          }
          case 16: {
            bits |= 0x00000002;
            threadCount = input.readInt32();
            break;
          }
          case 24: {
            bits |= 0x00000004;
            queueSize = input.readInt32();
            break;
          }
          case 32: {
            bits |= 0x00000008;
            maxRetries = input.readInt32();
            break;
          }
          case 40: {
            bits |= 0x00000010;
            batchSize = input.readInt32();
            break;
          }
          case 48: {
            bits |= 0x00000020;
            windowSize = input.readInt32();
            break;
          }
          case 56: {
            bits |= 0x00000040;
            port = input.readInt32();
            break;
          }
          case 64: {
            bits |= 0x00000080;
            level = input.readInt32();
            break;
          }
          case 72: {
            bits |= 0x00000100;
            limit = input.readInt32();
            break;
          }
          case 80: {
            bits |= 0x00000200;
            depth = input.readInt32();
            break;
          }
          case 88: {
            bits |= 0x00000400;
            memory = input.readInt32();
            break;
          }
          case 96: {
            bits |= 0x00000800;
            count = input.readInt32();
            break;
          }
          case 104: {
            bits |= 0x00001000;
            timeoutMillis = input.readInt64();
            break;
          }
          case 112: {
            bits |= 0x00002000;
            delayMillis = input.readInt64();
            break;
          }
          case 120: {
            bits |= 0x00004000;
            sizeBytes = input.readInt64();
            break;
          }
          default: {
            // Unrecognized fields are copied into the unknown-field buffer, and a false result
            // stops the loop.
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // This attaches the partly filled message, so SettingsBuilder.mergeFromStream can merge what
      // was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rewrapped, so callers see only InvalidProtocolBufferException,
      // still carrying the partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      try {
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
      // Should not happen
      } finally {
        // This runs on success and on failure, so a message attached to an exception also carries
        // the unknown bytes read so far.
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
}
