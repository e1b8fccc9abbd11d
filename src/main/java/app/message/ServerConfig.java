/*
 * Holds one protobuf-lite message with scalar fields 1–9 and 12–23, a repeated int list (field 10)
 * and a repeated string list (field 11), and converts it to and from the wire format. Each scalar
 * has a presence bit in bitField0, and getSerializedSize and writeTo emit a field only when its
 * bit is set. Both methods walk the fields in the same order, so the computed size matches the
 * bytes written. The stream constructor fills fields and bits from tags, keeps unrecognised fields
 * as raw bytes and freezes the lists it built; writeTo appends those raw bytes last. The
 * serialized size is memoized, so fields should not change once a size has been computed.
 */
package app.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServerConfig
  extends GeneratedMessageLite
  implements MessageLiteOrBuilder
{
  public static final DataMessageParser PARSER = new DataMessageParser(9);
  public static final ServerConfig defaultInstance;
  public final ByteString unknownFields;
  /**
   * Presence bits for the scalars: field n uses 1 << (n - 1) for fields 1–9 and 1 << (n - 3) for
   * fields 12–23. For example, flags (field 12) uses 512 and maxAge (field 23) uses 1048576. The
   * two lists have no bit and are written whenever they are non-empty.
   */
  public int bitField0;
  public boolean enabled;
  public int retryCount;
  public int timeoutSeconds;
  public long expiryMillis;
  public int priority;
  /**
   * Each holds either a String or a ByteString. The parser stores the raw ByteString and
   * initFields stores "". Sizing and writing replace a String with its UTF-8 ByteString in the
   * field itself.
   */
  public Object host, path;
  public int port;
  public int maxConnections;
  /**
   * Elements are boxed Integers. The list is either the shared empty list or an unmodifiable list
   * built by the parse constructor.
   */
  public List codes;
  public LazyStringList labels;
  public int flags;
  public int level;
  public int weight;
  public int quota;
  public int window;
  public int delay;
  public int threshold;
  public int batchSize;
  public int depth;
  public long sizeLimit;
  public long maxBytes;
  public long maxAge;
  /**
   * -1 means not yet computed. isInitialized has no required fields to check, so it only ever
   * moves this to 1.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is returned as is by getSerializedSize.
   */
  public int memoizedSerializedSize = -1;
  
  /**
   * Called by the static initializer for defaultInstance and at the start of the stream
   * constructor, so fields missing from the input read as these values.
   */
  public final void initFields() {
    enabled = false;
    retryCount = 0;
    timeoutSeconds = 0;
    expiryMillis = 0L;
    priority = 0;
    host = "";
    path = "";
    port = 0;
    maxConnections = 0;
    codes = Collections.emptyList();
    labels = LazyStringArrayList.EMPTY;
    flags = 0;
    level = 0;
    weight = 0;
    quota = 0;
    window = 0;
    delay = 0;
    threshold = 0;
    batchSize = 0;
    depth = 0;
    sizeLimit = 0;
    maxBytes = 0;
    maxAge = 0;
  }
  
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final Parser getParserForType() {
    return PARSER;
  }
  
  @Override
  public final int getSerializedSize() {
    // The cached value is returned without looking at the fields again, so a field changed after
    // the first call is not reflected.
    int i = memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    // Each present field adds its tag plus its value encoding; for example, enabled adds 1 byte of
    // tag and 1 byte of bool.
    if ((bitField0 & 1) == 1) {
      i += CodedOutputStream.computeBoolSize(1, enabled);
    }
    if ((bitField0 & 2) == 2) {
      i += CodedOutputStream.computeInt32Size(2, retryCount);
    }
    if ((bitField0 & 4) == 4) {
      i += CodedOutputStream.computeInt32Size(3, timeoutSeconds);
    }
    if ((bitField0 & 8) == 8) {
      i += CodedOutputStream.computeInt64Size(4, expiryMillis);
    }
    if ((bitField0 & 16) == 16) {
      i += CodedOutputStream.computeInt32Size(5, priority);
    }
    if ((bitField0 & 32) == 32) {
      // Converting once and storing the ByteString back means writeTo and later size calls reuse
      // the same bytes instead of encoding again.
      Object object = host;
      if ((object instanceof String)) {
        object = ByteString.copyFromUtf8((String)object);
        host = object;
      }
      i += CodedOutputStream.computeBytesSize(6, (ByteString)object);
    }
    if ((bitField0 & 64) == 64) {
      Object object = path;
      if ((object instanceof String)) {
        object = ByteString.copyFromUtf8((String)object);
        path = object;
      }
      i += CodedOutputStream.computeBytesSize(7, (ByteString)object);
    }
    if ((bitField0 & 128) == 128) {
      i += CodedOutputStream.computeInt32Size(8, port);
    }
    if ((bitField0 & 256) == 256) {
      i += CodedOutputStream.computeInt32Size(9, maxConnections);
    }
    // repeated fields 10 and 11 are written unpacked, one tag byte per element
    int j = 0;
    // Worked example: codes [1, 300] gives value sizes 1 + 2 = 3 bytes, plus 2 tag bytes from
    // codes.size(), for 5 bytes in total.
    for (int k = 0; k < codes.size(); k++) {
      j += CodedOutputStream.computeInt32SizeNoTag(((Integer)codes.get(k)).intValue());
    }
    i += j;
    i += codes.size();
    j = 0;
    for (int k = 0; k < labels.size(); k++) {
      j += CodedOutputStream.computeBytesSizeNoTag(labels.getByteString(k));
    }
    i += j;
    i += labels.size();
    if ((bitField0 & 512) == 512) {
      i += CodedOutputStream.computeInt32Size(12, flags);
    }
    if ((bitField0 & 1024) == 1024) {
      i += CodedOutputStream.computeInt32Size(13, level);
    }
    if ((bitField0 & 2048) == 2048) {
      i += CodedOutputStream.computeInt32Size(14, weight);
    }
    if ((bitField0 & 4096) == 4096) {
      i += CodedOutputStream.computeInt32Size(15, quota);
    }
    if ((bitField0 & 8192) == 8192) {
      i += CodedOutputStream.computeInt32Size(16, window);
    }
    if ((bitField0 & 16384) == 16384) {
      i += CodedOutputStream.computeInt32Size(17, delay);
    }
    if ((bitField0 & 32768) == 32768) {
      i += CodedOutputStream.computeInt32Size(18, threshold);
    }
    if ((bitField0 & 65536) == 65536) {
      i += CodedOutputStream.computeInt32Size(19, batchSize);
    }
    if ((bitField0 & 131072) == 131072) {
      i += CodedOutputStream.computeInt32Size(20, depth);
    }
    if ((bitField0 & 262144) == 262144) {
      i += CodedOutputStream.computeInt64Size(21, sizeLimit);
    }
    if ((bitField0 & 524288) == 524288) {
      i += CodedOutputStream.computeInt64Size(22, maxBytes);
    }
    if ((bitField0 & 1048576) == 1048576) {
      i += CodedOutputStream.computeInt64Size(23, maxAge);
    }
    // Unknown fields are counted at their raw byte length because they are copied verbatim.
    i += unknownFields.size();
    memoizedSerializedSize = i;
    return i;
  }
	
  @Override
  public final boolean isInitialized() {
    byte b = memoizedIsInitialized;
    if (b == 1) {
      return true;
    }
    if (b == 0) {
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final MessageLite.Builder newBuilderForType() {
    return new ServerConfigBuilder();
  }

  @Override
  public final MessageLite.Builder toBuilder() {
    ServerConfigBuilder builder = new ServerConfigBuilder();
    builder.mergeServerConfig(this);
    return builder;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache and turns host and path into ByteStrings before any byte is written;
    // the returned value itself is not used.
    getSerializedSize();
    if ((bitField0 & 1) == 1) {
      output.writeBool(1, enabled);
    }
    if ((bitField0 & 2) == 2) {
      output.writeInt32(2, retryCount);
    }
    if ((bitField0 & 4) == 4) {
      output.writeInt32(3, timeoutSeconds);
    }
    if ((bitField0 & 8) == 8) {
      output.writeInt64(4, expiryMillis);
    }
    if ((bitField0 & 16) == 16) {
      output.writeInt32(5, priority);
    }
    if ((bitField0 & 32) == 32) {
      Object object = host;
      if ((object instanceof String)) {
        object = ByteString.copyFromUtf8((String)object);
        host = object;
      }
      output.writeBytes(6, (ByteString)object);
    }
    if ((bitField0 & 64) == 64) {
      Object object = path;
      if ((object instanceof String)) {
        object = ByteString.copyFromUtf8((String)object);
        path = object;
      }
      output.writeBytes(7, (ByteString)object);
    }
    if ((bitField0 & 128) == 128) {
      output.writeInt32(8, port);
    }
    if ((bitField0 & 256) == 256) {
      output.writeInt32(9, maxConnections);
    }
    // Each code is written with its own tag, even when it was read in packed form.
    for (int k = 0; k < codes.size(); k++) {
      output.writeInt32(10, ((Integer)codes.get(k)).intValue());
    }
    for (int k = 0; k < labels.size(); k++) {
      output.writeBytes(11, labels.getByteString(k));
    }
    if ((bitField0 & 512) == 512) {
      output.writeInt32(12, flags);
    }
    if ((bitField0 & 1024) == 1024) {
      output.writeInt32(13, level);
    }
    if ((bitField0 & 2048) == 2048) {
      output.writeInt32(14, weight);
    }
    if ((bitField0 & 4096) == 4096) {
      output.writeInt32(15, quota);
    }
    if ((bitField0 & 8192) == 8192) {
      output.writeInt32(16, window);
    }
    if ((bitField0 & 16384) == 16384) {
      output.writeInt32(17, delay);
    }
    if ((bitField0 & 32768) == 32768) {
      output.writeInt32(18, threshold);
    }
    if ((bitField0 & 65536) == 65536) {
      output.writeInt32(19, batchSize);
    }
    if ((bitField0 & 131072) == 131072) {
      output.writeInt32(20, depth);
    }
    if ((bitField0 & 262144) == 262144) {
      output.writeInt64(21, sizeLimit);
    }
    if ((bitField0 & 524288) == 524288) {
      output.writeInt64(22, maxBytes);
    }
    if ((bitField0 & 1048576) == 1048576) {
      output.writeInt64(23, maxAge);
    }
    // Unknown fields always come after the known ones, so their position relative to the known
    // fields can differ from the input.
    output.writeRawBytes(unknownFields);
  }
  
  public ServerConfig() {
    unknownFields = ByteString.EMPTY;
  }
  
  static {
    // The default instance is built once per class load and gets field defaults from initFields,
    // because the no-arg constructor sets only unknownFields.
    defaultInstance = new ServerConfig();
    defaultInstance.initFields();
  }
  
  public ServerConfig(ServerConfigBuilder builder) {
    super(builder);
    unknownFields = builder.getUnknownFields();
  }
  
  public ServerConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    // Defaults must be in place before the loop, because a field absent from the input is never
    // touched by it.
    initFields();
    ByteString.Output unknownFieldsOutput = ByteString.newOutput();
    CodedOutputStream unknownFieldsStream = CodedOutputStream.newInstance(unknownFieldsOutput);
    boolean done = false;
    // Bit 512 marks that codes and bit 1024 marks that labels were replaced by a fresh list during
    // this parse, which the finally block then freezes.
    int mutableBits = 0;
    try {
      while (!done) {
        try {
          // A tag is (field number << 3) | wire type, so 50 is field 6 as length-delimited.
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
          case 0: 
            done = true;
            break;
          case 8: 
            bitField0 |= 1;
            enabled = input.readBool();
            break;
          case 16: 
            bitField0 |= 2;
            retryCount = input.readInt32();
            break;
          case 24: 
            bitField0 |= 4;
            timeoutSeconds = input.readInt32();
            break;
          case 32: 
            bitField0 |= 8;
            expiryMillis = input.readInt64();
            break;
          case 40: 
            bitField0 |= 16;
            priority = input.readInt32();
            break;
          case 50: 
            // The bytes are stored without UTF-8 validation; they are only checked if decoded to a
            // String elsewhere.
            ByteString hostBytes = input.readBytes();
            bitField0 |= 32;
            host = hostBytes;
            break;
          case 58: 
            ByteString pathBytes = input.readBytes();
            bitField0 |= 64;
            path = pathBytes;
            break;
          case 64: 
            bitField0 |= 128;
            port = input.readInt32();
            break;
          case 72: 
            bitField0 |= 256;
            maxConnections = input.readInt32();
            break;
          case 80: 
            // The first element replaces the shared empty list with a private ArrayList; later
            // elements reuse it because the bit is then set.
            if ((mutableBits & 0x200) != 512) {
              codes = new ArrayList();
              mutableBits |= 512;
            }
            codes.add(Integer.valueOf(input.readInt32()));
            break;
          case 82: 
            // packed form of field 10
            int limit = input.pushLimit(input.readRawVarint32());
            if (((mutableBits & 0x200) != 512) && (input.getBytesUntilLimit() > 0)) {
              codes = new ArrayList();
              mutableBits |= 512;
            }
            while (input.getBytesUntilLimit() > 0) {
              codes.add(Integer.valueOf(input.readInt32()));
            }
            input.popLimit(limit);
            break;
          case 90: 
            ByteString label = input.readBytes();
            if ((mutableBits & 0x400) != 1024) {
              // Same first-element allocation as codes; the LazyStringArrayList keeps each label
              // as raw bytes.
              labels = new LazyStringArrayList();
              mutableBits |= 1024;
            }
            labels.add(label);
            break;
          case 96: 
            bitField0 |= 512;
            flags = input.readInt32();
            break;
          case 104: 
            bitField0 |= 1024;
            level = input.readInt32();
            break;
          case 112: 
            bitField0 |= 2048;
            weight = input.readInt32();
            break;
          case 120: 
            bitField0 |= 4096;
            quota = input.readInt32();
            break;
          // Field numbers from 16 upward give tags of 128 or more, which are two-byte varints.
          case 128: 
            bitField0 |= 8192;
            window = input.readInt32();
            break;
          case 136: 
            bitField0 |= 16384;
            delay = input.readInt32();
            break;
          case 144: 
            bitField0 |= 32768;
            threshold = input.readInt32();
            break;
          case 152: 
            bitField0 |= 65536;
            batchSize = input.readInt32();
            break;
          case 160: 
            bitField0 |= 131072;
            depth = input.readInt32();
            break;
          case 168: 
            bitField0 |= 262144;
            sizeLimit = input.readInt64();
            break;
          case 176: 
            bitField0 |= 524288;
            maxBytes = input.readInt64();
            break;
          case 184: 
            bitField0 |= 1048576;
            maxAge = input.readInt64();
            break;
          default: 
            // Unrecognised tags are copied into unknownFieldsStream. When parseUnknownField
            // returns false, parsing stops as if end of input had been reached.
            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
              done = true; }
            break;
          }
        } catch (InvalidProtocolBufferException parseException) {
          // Attaching this object lets a caller recover the fields read before the error.
          throw sneakyThrow(parseException.setUnfinishedMessage(this));
        } catch (IOException ioException) {
          // Other I/O failures are wrapped so that every parse error reaches the caller as an
          // InvalidProtocolBufferException carrying the partial message.
          throw sneakyThrow(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
        }
      }
    } finally {
      // This runs on failure too, so a partial message handed out through the exception already
      // has frozen lists and its unknown fields set.
      if ((mutableBits & 0x200) == 512) {
        codes = Collections.unmodifiableList(codes);
      }
      if ((mutableBits & 0x400) == 1024) {
        labels = labels.getUnmodifiableView();
      }
      try {
        // A flush failure is ignored; unknownFields still receives whatever bytes reached the
        // output.
        unknownFieldsStream.flush(); } catch (IOException flushException) {} finally {
        unknownFields = unknownFieldsOutput.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so a checked exception passes through callers that do
    // not declare it. The RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
