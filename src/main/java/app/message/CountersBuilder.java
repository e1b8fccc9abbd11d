/*
 * Collects values for sixteen optional fields (a bool, twelve ints and three longs) and turns them
 * into a Counters message. Each field has a presence bit in bitField0_, from 0x0001 for enabled_
 * to 0x8000 for expiresAtMillis_. Values arrive through mergeFields, either from an existing
 * message or from mergeFromStream, which parses a Counters from a stream and merges whatever it
 * managed to read. buildPartial copies all values and the low sixteen bits into a new Counters,
 * and build additionally rejects a result that reports itself uninitialized. clear and clearFields
 * return everything to defaults.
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

/** Builder for {@link Counters}. */
public final class CountersBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {

  // One presence bit per field, in field-number order.
  public int bitField0_;

  /**
   * A value counts as set only when its bit in bitField0_ is set; otherwise it is just carried
   * along.
   */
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

  @Override
  public final Counters buildPartial() {
    // Every value is copied whether or not its bit is set; only the copied bits decide which
    // fields the result reports as present.
    Counters result = new Counters(this);
    int fromBits = bitField0_;
    // toBits ends equal to bitField0_ & 0xffff. Example: builder bits 0x0005 give a result with
    // enabled_ and timeoutMillis_ present, while maxRetries_ is copied but absent.
    int toBits = 0;
    if ((fromBits & 0x00000001) == 0x00000001) {
      toBits |= 0x00000001;
    }
    result.enabled_ = enabled_;
    if ((fromBits & 0x00000002) == 0x00000002) {
      toBits |= 0x00000002;
    }
    result.maxRetries_ = maxRetries_;
    if ((fromBits & 0x00000004) == 0x00000004) {
      toBits |= 0x00000004;
    }
    result.timeoutMillis_ = timeoutMillis_;
    if ((fromBits & 0x00000008) == 0x00000008) {
      toBits |= 0x00000008;
    }
    result.batchSize_ = batchSize_;
    if ((fromBits & 0x00000010) == 0x00000010) {
      toBits |= 0x00000010;
    }
    result.queueCapacity_ = queueCapacity_;
    if ((fromBits & 0x00000020) == 0x00000020) {
      toBits |= 0x00000020;
    }
    result.threadCount_ = threadCount_;
    if ((fromBits & 0x00000040) == 0x00000040) {
      toBits |= 0x00000040;
    }
    result.pollIntervalMillis_ = pollIntervalMillis_;
    if ((fromBits & 0x00000080) == 0x00000080) {
      toBits |= 0x00000080;
    }
    result.windowSize_ = windowSize_;
    if ((fromBits & 0x00000100) == 0x00000100) {
      toBits |= 0x00000100;
    }
    result.bufferSize_ = bufferSize_;
    if ((fromBits & 0x00000200) == 0x00000200) {
      toBits |= 0x00000200;
    }
    result.maxConnections_ = maxConnections_;
    if ((fromBits & 0x00000400) == 0x00000400) {
      toBits |= 0x00000400;
    }
    result.readTimeoutMillis_ = readTimeoutMillis_;
    if ((fromBits & 0x00000800) == 0x00000800) {
      toBits |= 0x00000800;
    }
    result.writeTimeoutMillis_ = writeTimeoutMillis_;
    if ((fromBits & 0x00001000) == 0x00001000) {
      toBits |= 0x00001000;
    }
    result.priority_ = priority_;
    if ((fromBits & 0x00002000) == 0x00002000) {
      toBits |= 0x00002000;
    }
    result.minSizeBytes_ = minSizeBytes_;
    if ((fromBits & 0x00004000) == 0x00004000) {
      toBits |= 0x00004000;
    }
    result.maxSizeBytes_ = maxSizeBytes_;
    if ((fromBits & 0x00008000) == 0x00008000) {
      toBits |= 0x00008000;
    }
    result.expiresAtMillis_ = expiresAtMillis_;
    // Builder bits above 0xffff are not carried into the message.
    result.bitField0_ = toBits;
    return result;
  }

  /** Resets every field to its default and clears all presence bits. */
  public final void clearFields() {
    // The base class is cleared first, then each field returns to its zero default.
    super.clear();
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
    // Clears only the low sixteen bits, the ones these fields use, and keeps any higher bit.
    bitField0_ = (bitField0_ & ~0x0000ffff);
  }

  @Override
  public final MessageLite build() {
    Counters result = buildPartial();
    // A result that fails Counters.isInitialized is not returned; the library's
    // uninitialized-message exception is thrown instead.
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies every field that is set in the given message, plus its unknown fields. */
  public final void mergeFields(Counters msg) {
    // This is an identity check: the shared default instance has nothing to copy, so merging it is
    // skipped entirely, unknown bytes included.
    if (msg == Counters.DEFAULT_INSTANCE) {
      return;
    }
    // Only fields present in msg overwrite; a field absent there keeps the builder's value and
    // bit. Example: a builder with maxRetries_ 3 set, merged with a msg that has only priority_ 7
    // set, ends with both maxRetries_ 3 and priority_ 7 present.
    if ((msg.bitField0_ & 0x00000001) == 0x00000001) {
      bitField0_ |= 0x00000001;
      enabled_ = msg.enabled_;
    }
    if ((msg.bitField0_ & 0x00000002) == 0x00000002) {
      bitField0_ |= 0x00000002;
      maxRetries_ = msg.maxRetries_;
    }
    if ((msg.bitField0_ & 0x00000004) == 0x00000004) {
      bitField0_ |= 0x00000004;
      timeoutMillis_ = msg.timeoutMillis_;
    }
    if ((msg.bitField0_ & 0x00000008) == 0x00000008) {
      bitField0_ |= 0x00000008;
      batchSize_ = msg.batchSize_;
    }
    if ((msg.bitField0_ & 0x00000010) == 0x00000010) {
      bitField0_ |= 0x00000010;
      queueCapacity_ = msg.queueCapacity_;
    }
    if ((msg.bitField0_ & 0x00000020) == 0x00000020) {
      bitField0_ |= 0x00000020;
      threadCount_ = msg.threadCount_;
    }
    if ((msg.bitField0_ & 0x00000040) == 0x00000040) {
      bitField0_ |= 0x00000040;
      pollIntervalMillis_ = msg.pollIntervalMillis_;
    }
    if ((msg.bitField0_ & 0x00000080) == 0x00000080) {
      bitField0_ |= 0x00000080;
      windowSize_ = msg.windowSize_;
    }
    if ((msg.bitField0_ & 0x00000100) == 0x00000100) {
      bitField0_ |= 0x00000100;
      bufferSize_ = msg.bufferSize_;
    }
    if ((msg.bitField0_ & 0x00000200) == 0x00000200) {
      bitField0_ |= 0x00000200;
      maxConnections_ = msg.maxConnections_;
    }
    if ((msg.bitField0_ & 0x00000400) == 0x00000400) {
      bitField0_ |= 0x00000400;
      readTimeoutMillis_ = msg.readTimeoutMillis_;
    }
    if ((msg.bitField0_ & 0x00000800) == 0x00000800) {
      bitField0_ |= 0x00000800;
      writeTimeoutMillis_ = msg.writeTimeoutMillis_;
    }
    if ((msg.bitField0_ & 0x00001000) == 0x00001000) {
      bitField0_ |= 0x00001000;
      priority_ = msg.priority_;
    }
    if ((msg.bitField0_ & 0x00002000) == 0x00002000) {
      bitField0_ |= 0x00002000;
      minSizeBytes_ = msg.minSizeBytes_;
    }
    if ((msg.bitField0_ & 0x00004000) == 0x00004000) {
      bitField0_ |= 0x00004000;
      maxSizeBytes_ = msg.maxSizeBytes_;
    }
    if ((msg.bitField0_ & 0x00008000) == 0x00008000) {
      bitField0_ |= 0x00008000;
      expiresAtMillis_ = msg.expiresAtMillis_;
    }
    // msg's unknown bytes are appended after the builder's own, so merging the same message twice
    // stores them twice.
    this.setUnknownFields(this.getUnknownFields().concat(msg.unknownFields));
  }

  @Override
  public final GeneratedMessageLite.Builder clear() {
    clearFields();
    return this;
  }

  /** Parses a message from input and merges it, keeping whatever was read before a failure. */
  public final void mergeFromStream(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // This stays null if the constructor fails with anything other than a protocol error, and then
    // nothing is merged.
    Counters parsedMessage = null;
    try {
      parsedMessage = new Counters(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is taken from the exception, so fields read before the error
      // still reach the builder; the exception is then rethrown.
      parsedMessage = (Counters) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Merging in finally covers both the success path and the protocol-error path with one call.
      if (parsedMessage != null) {
        mergeFields(parsedMessage);
      }
    }
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Counters.DEFAULT_INSTANCE;
  }

  @Override
  public final boolean isInitialized() {
    // No field is required, so the builder always counts as complete.
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
    // An argument that is not a Counters fails the cast with ClassCastException.
    mergeFields((Counters) message);
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    CountersBuilder copy = new CountersBuilder();
    // Copies through a built snapshot, so only fields whose bit is set reach the copy. An unset
    // field keeps zero in the copy even if this builder holds another value for it.
    copy.mergeFields(buildPartial());
    return copy;
  }
}
