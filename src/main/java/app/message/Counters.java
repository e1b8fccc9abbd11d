/*
 * Holds a protocol-buffer lite message of sixteen optional scalar fields (one bool, twelve int32,
 * three int64) and converts it to and from the wire format. The stream constructor reads fields by
 * tag, sets one bit of bitField0_ for each field seen, and collects unrecognized fields as raw
 * bytes in unknownFields. getSerializedSize and writeTo then emit exactly the fields whose bits
 * are set, followed by those raw bytes. Serialized size and initialization state are cached in
 * fields that start at -1. Builders come from newBuilderForType or toBuilder, and toBuilder seeds
 * its builder from this message through mergeFields.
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

public final class Counters extends GeneratedMessageLite implements MessageLiteOrBuilder {
  
  /**
   * Parses one message from the stream. Each tag is the field number shifted left three bits, with
   * wire type 0 (varint), so field 1 arrives as 8 and field 16 as 128. A field that appears twice
   * is overwritten, so the last value wins. Both cache fields start at -1, and initFields sets the
   * defaults before any tag is read.
   */
  public Counters(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    initFields();
    // Unknown fields are re-encoded into this in-memory buffer instead of being dropped, so a
    // later writeTo still emits them.
    ByteString.Output output = ByteString.newOutput();
    CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(output);
    boolean done = false;

    // Reads tags until the end of input or a field that cannot be kept as unknown.
    try {
      do {
        if (done) {
          break;
        }
        int readTag = codedinputstream.readTag();
        
        switch (readTag) {
          default:
            // parseUnknownField copies the field into codedoutputstream, and a false result ends
            // the loop.
            if (!parseUnknownField(codedinputstream, codedoutputstream, extensionregistrylite, readTag)) {
              done = true;
            }
            continue;
            
          // readTag returns 0 at end of input, which ends parsing normally.
          case 0:
            done = true;
            continue;
            
          // Each known case sets its presence bit first, so a field sent with false or 0 still
          // counts as present and is written back out.
          case 8: // '\b'
            bitField0_ = 1 | bitField0_;
            enabled_ = codedinputstream.readBool();
            continue;
            
          case 16: // '\020'
            bitField0_ = 2 | bitField0_;
            maxRetries_ = codedinputstream.readInt32();
            continue;
            
          case 24: // '\030'
            bitField0_ = 4 | bitField0_;
            timeoutMillis_ = codedinputstream.readInt32();
            continue;
            
          case 32: // ' '
            bitField0_ = 8 | bitField0_;
            batchSize_ = codedinputstream.readInt32();
            continue;
            
          case 40: // '('
            bitField0_ = 16 | bitField0_;
            queueCapacity_ = codedinputstream.readInt32();
            continue;
            
          case 48: // '0'
            bitField0_ = 32 | bitField0_;
            threadCount_ = codedinputstream.readInt32();
            continue;
            
          case 56: // '8'
            bitField0_ = 64 | bitField0_;
            pollIntervalMillis_ = codedinputstream.readInt32();
            continue;
            
          case 64: // '@'
            bitField0_ = 128 | bitField0_;
            windowSize_ = codedinputstream.readInt32();
            continue;
            
          case 72: // 'H'
            bitField0_ = 256 | bitField0_;
            bufferSize_ = codedinputstream.readInt32();
            continue;
            
          case 80: // 'P'
            bitField0_ = 512 | bitField0_;
            maxConnections_ = codedinputstream.readInt32();
            continue; 
            
          case 88: // 'X'
            bitField0_ = 1024 | bitField0_;
            readTimeoutMillis_ = codedinputstream.readInt32();
            continue;
            
          case 96: // '`'
            bitField0_ = 2048 | bitField0_;
            writeTimeoutMillis_ = codedinputstream.readInt32();
            continue;
            
          case 104: // 'h'
            bitField0_ = 4096 | bitField0_;
            priority_ = codedinputstream.readInt32();
            continue;
            
          case 112: // 'p'
            bitField0_ = 8192 | bitField0_;
            // Fields 14 to 16 are 64-bit and are read with readInt64. Fields 2 to 13 use
            // readInt32.
            minSizeBytes_ = codedinputstream.readInt64();
            continue;
            
          case 120: // 'x'
            bitField0_ = 16384 | bitField0_;
            maxSizeBytes_ = codedinputstream.readInt64();
            continue;
            
          case 128: // '\200'
            bitField0_ = 32768 | bitField0_;
            expiresAtMillis_ = codedinputstream.readInt64();
            // This break only leaves the switch. The enclosing while (true) still reads the next
            // tag, which matches the continue in the other cases.
            break;
        }
      } while (true);
    }catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
      // Attaching this partly built message lets a caller recover the fields read so far through
      // getUnfinishedMessage.
      throw invalidprotocolbufferexception.setUnfinishedMessage(this);
    }catch (IOException ioexception) {
      // Any other I/O failure is rewrapped as InvalidProtocolBufferException, so the constructor
      // throws only that type, and it also carries the partial message.
      throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
    }finally {
      try {
        // Flushing pushes buffered unknown-field bytes into output. A flush failure is ignored, so
        // the inner finally still assigns unknownFields on success and on every error path.
        codedoutputstream.flush();
      }
      catch (IOException ignored) {
      }
      finally {
        unknownFields = output.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public static final DataMessageParser PARSER = new DataMessageParser(12);
  public static final Counters DEFAULT_INSTANCE = new Counters();
  /**
   * Presence mask where bit 1 << (n - 1) marks field n as set. For example, 1 marks field 1 and
   * 32768 marks field 16.
   */
  public int bitField0_;
  public boolean enabled_;
  public int maxRetries_;
  public int timeoutMillis_;
  public int batchSize_;
  public int queueCapacity_;
  public int threadCount_;
  public int pollIntervalMillis_;
  public int windowSize_;
  public int bufferSize_;
  public int maxConnections_;
  public int readTimeoutMillis_;
  public int writeTimeoutMillis_;
  public int priority_;
  public long minSizeBytes_;
  public long maxSizeBytes_;
  public long expiresAtMillis_;
  /**
   * Raw encoded bytes of fields not matched by any case, appended unchanged after the known fields
   * on write.
   */
  public final ByteString unknownFields;
  /**
   * -1 means not checked yet, 1 means initialized and 0 means not initialized.
   */
  public byte memoizedIsInitialized;
  /**
   * Byte count cached by getSerializedSize, -1 until it is first computed.
   */
  public int memoizedSerializedSize;

  @Override
public final boolean isInitialized() {
    // There are no required fields, so the first call turns -1 into 1 and every later call returns
    // true from the cache.
    byte memoized = memoizedIsInitialized;
    if (memoized == 1)
      return true;
    if (memoized == 0) {
      return false;
    } else {

      memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
public final void writeTo(CodedOutputStream codedoutputstream) throws IOException {
    // Fills memoizedSerializedSize before any byte is written. Its return value is not needed
    // here.
    getSerializedSize();
    // Fields are written in field-number order and only when their bit is set, so unset fields
    // cost no bytes.
    if ((bitField0_ & 1) == 1)
      codedoutputstream.writeBool(1, enabled_);
    if ((bitField0_ & 2) == 2)
      codedoutputstream.writeInt32(2, maxRetries_);
    if ((bitField0_ & 4) == 4)
      codedoutputstream.writeInt32(3, timeoutMillis_);
    if ((bitField0_ & 8) == 8)
      codedoutputstream.writeInt32(4, batchSize_);
    if ((bitField0_ & 16) == 16)
      codedoutputstream.writeInt32(5, queueCapacity_);
    if ((bitField0_ & 32) == 32)
      codedoutputstream.writeInt32(6, threadCount_);
    if ((bitField0_ & 64) == 64)
      codedoutputstream.writeInt32(7, pollIntervalMillis_);
    if ((bitField0_ & 128) == 128)
      codedoutputstream.writeInt32(8, windowSize_);
    if ((bitField0_ & 256) == 256)
      codedoutputstream.writeInt32(9, bufferSize_);
    if ((bitField0_ & 512) == 512)
      codedoutputstream.writeInt32(10, maxConnections_);
    if ((bitField0_ & 1024) == 1024)
      codedoutputstream.writeInt32(11, readTimeoutMillis_);
    if ((bitField0_ & 2048) == 2048)
      codedoutputstream.writeInt32(12, writeTimeoutMillis_);
    if ((bitField0_ & 4096) == 4096)
      codedoutputstream.writeInt32(13, priority_);
    if ((bitField0_ & 8192) == 8192)
      codedoutputstream.writeInt64(14, minSizeBytes_);
    if ((bitField0_ & 16384) == 16384)
      codedoutputstream.writeInt64(15, maxSizeBytes_);
    if ((bitField0_ & 32768) == 32768)
      codedoutputstream.writeInt64(16, expiresAtMillis_);
    // Unknown bytes already carry their own tags, so they are copied raw rather than re-encoded.
    codedoutputstream.writeRawBytes(unknownFields);
  }

  @Override
public final MessageLite getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
public final int getSerializedSize() {
    // After the first computation the cached value is returned and the fields are not examined
    // again.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each term is the tag size plus the varint value size. Field 2 set to 300 adds 1 + 2 = 3
    // bytes. Field 13 set to -1 adds 1 + 10 = 11, because negative int32 values are sign-extended
    // to ten varint bytes. Field 16 needs a two-byte tag, so a value of 5 adds 2 + 1 = 3.
    if ((bitField0_ & 1) == 1)
      size += CodedOutputStream.computeBoolSize(1, enabled_);
    if ((bitField0_ & 2) == 2)
      size += CodedOutputStream.computeInt32Size(2, maxRetries_);
    if ((bitField0_ & 4) == 4)
      size += CodedOutputStream.computeInt32Size(3, timeoutMillis_);
    if ((bitField0_ & 8) == 8)
      size += CodedOutputStream.computeInt32Size(4, batchSize_);
    if ((bitField0_ & 16) == 16)
      size += CodedOutputStream.computeInt32Size(5, queueCapacity_);
    if ((bitField0_ & 32) == 32)
      size += CodedOutputStream.computeInt32Size(6, threadCount_);
    if ((bitField0_ & 64) == 64)
      size += CodedOutputStream.computeInt32Size(7, pollIntervalMillis_);
    if ((bitField0_ & 128) == 128)
      size += CodedOutputStream.computeInt32Size(8, windowSize_);
    if ((bitField0_ & 256) == 256)
      size += CodedOutputStream.computeInt32Size(9, bufferSize_);
    if ((bitField0_ & 512) == 512)
      size += CodedOutputStream.computeInt32Size(10, maxConnections_);
    if ((bitField0_ & 1024) == 1024)
      size += CodedOutputStream.computeInt32Size(11, readTimeoutMillis_);
    if ((bitField0_ & 2048) == 2048)
      size += CodedOutputStream.computeInt32Size(12, writeTimeoutMillis_);
    if ((bitField0_ & 4096) == 4096)
      size += CodedOutputStream.computeInt32Size(13, priority_);
    if ((bitField0_ & 8192) == 8192)
      size += CodedOutputStream.computeInt64Size(14, minSizeBytes_);
    if ((bitField0_ & 16384) == 16384)
      size += CodedOutputStream.computeInt64Size(15, maxSizeBytes_);
    if ((bitField0_ & 32768) == 32768)
      size += CodedOutputStream.computeInt64Size(16, expiresAtMillis_);
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Resets values only. bitField0_ is left unchanged.
   */
  public final void initFields() {
    enabled_ = false;
    maxRetries_ = 0;
    timeoutMillis_ = 0;
    batchSize_ = 0;
    queueCapacity_ = 0;
    threadCount_ = 0;
    pollIntervalMillis_ = 0;
    windowSize_ = 0;
    bufferSize_ = 0;
    maxConnections_ = 0;
    readTimeoutMillis_ = 0;
    writeTimeoutMillis_ = 0;
    priority_ = 0;
    minSizeBytes_ = 0L;
    maxSizeBytes_ = 0L;
    expiresAtMillis_ = 0L;
  }

  /**
   * Apart from what super(builder) does, this body sets only the cache markers and takes
   * unknownFields from the builder.
   */
  public Counters(CountersBuilder builder) {
    super(builder);
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = builder.getUnknownFields();
  }

  /**
   * Creates a message with no unknown fields. DEFAULT_INSTANCE is made this way, with bitField0_
   * 0, so it serializes to zero bytes.
   */
  public Counters() {
    memoizedIsInitialized = -1;
    memoizedSerializedSize = -1;
    unknownFields = ByteString.EMPTY;
  }

  @Override
public final Parser getParserForType() {
    return PARSER;
}

  @Override
public final MessageLite.Builder newBuilderForType() {
    // Returns a fresh builder that is not seeded from this message.
    return new CountersBuilder();
  }

  @Override
public final MessageLite.Builder toBuilder() {
    // Seeds a new builder from this message through mergeFields.
    CountersBuilder countersbuilder = new CountersBuilder();
    countersbuilder.mergeFields(this);
    return countersbuilder;
  }


  static  {
    // Runs once at class load, after DEFAULT_INSTANCE is created, and sets its field defaults
    // explicitly.
    DEFAULT_INSTANCE.initFields();
  }

}
