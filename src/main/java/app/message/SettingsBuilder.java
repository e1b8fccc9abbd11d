/*
 * Collects settings values and presence bits and turns them into Settings2 messages. mergeSettings
 * and mergeFromStream set values and OR in matching bits. buildPartial copies all values and the
 * set bits into a new Settings2, and build adds the initialization check. The masks 0x1 through
 * 0x4000 in buildPartial, mergeSettings and clearFields must match Settings2 field for field.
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

/** Builder for {@link Settings2}. */
public final class SettingsBuilder extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {

  // One presence bit per field, in field-number order.
  public int bits;

  /**
   * Presence of enabled is bit 0x1. Each later field takes the next bit in the order Settings2
   * writes it, ending with sizeBytes at 0x4000.
   */
  public boolean enabled;

  public int threadCount;

  public int queueSize;

  public int maxRetries;

  public int batchSize;

  public int windowSize;

  public int port;

  public int level;

  public int limit;

  public int depth;

  public int memory;

  public int count;

  public long timeoutMillis;

  public long delayMillis;

  public long sizeBytes;

  /**
   * Every value is copied even when its bit is clear, and only the bits decide what Settings2
   * serializes. For example, port = 8080 with bit 0x40 clear gives a message holding 8080 that
   * writes nothing for port.
   */
  @Override
  public final Settings2 buildPartial() {
    Settings2 result = new Settings2(this);
    int fromBits = bits;
    int toBits = 0;
    if ((fromBits & 0x00000001) == 0x00000001) {
      toBits |= 0x00000001;
    }
    result.enabled = enabled;
    if ((fromBits & 0x00000002) == 0x00000002) {
      toBits |= 0x00000002;
    }
    result.threadCount = threadCount;
    if ((fromBits & 0x00000004) == 0x00000004) {
      toBits |= 0x00000004;
    }
    result.queueSize = queueSize;
    if ((fromBits & 0x00000008) == 0x00000008) {
      toBits |= 0x00000008;
    }
    result.maxRetries = maxRetries;
    if ((fromBits & 0x00000010) == 0x00000010) {
      toBits |= 0x00000010;
    }
    result.batchSize = batchSize;
    if ((fromBits & 0x00000020) == 0x00000020) {
      toBits |= 0x00000020;
    }
    result.windowSize = windowSize;
    if ((fromBits & 0x00000040) == 0x00000040) {
      toBits |= 0x00000040;
    }
    result.port = port;
    if ((fromBits & 0x00000080) == 0x00000080) {
      toBits |= 0x00000080;
    }
    result.level = level;
    if ((fromBits & 0x00000100) == 0x00000100) {
      toBits |= 0x00000100;
    }
    result.limit = limit;
    if ((fromBits & 0x00000200) == 0x00000200) {
      toBits |= 0x00000200;
    }
    result.depth = depth;
    if ((fromBits & 0x00000400) == 0x00000400) {
      toBits |= 0x00000400;
    }
    result.memory = memory;
    if ((fromBits & 0x00000800) == 0x00000800) {
      toBits |= 0x00000800;
    }
    result.count = count;
    if ((fromBits & 0x00001000) == 0x00001000) {
      toBits |= 0x00001000;
    }
    result.timeoutMillis = timeoutMillis;
    if ((fromBits & 0x00002000) == 0x00002000) {
      toBits |= 0x00002000;
    }
    result.delayMillis = delayMillis;
    if ((fromBits & 0x00004000) == 0x00004000) {
      toBits |= 0x00004000;
    }
    result.sizeBytes = sizeBytes;
    // Builder bits above 0x4000 are not carried over.
    result.bits = toBits;
    return result;
  }

  /** Resets every field to its default and clears all presence bits. */
  public final void clearFields() {
    // This calls the base-class clear, not the override below, so there is no recursion.
    super.clear();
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
    // This clears the fifteen presence bits 0x1 through 0x4000 and keeps any higher bit.
    bits = (bits & ~0x00007fff);
  }

  /**
   * A fresh Settings2 starts with memoizedIsInitialized at -1 and, having no required fields,
   * reports itself initialized. So this never throws for the result built here.
   */
  @Override
  public final MessageLite build() {
    Settings2 result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies every field that is set in the given message, plus its unknown fields. */
  public final void mergeSettings(Settings2 msg) {
    // The shared default is skipped by identity. It has no bits set and empty unknown fields.
    if (msg == Settings2.defaultInstance) {
      return;
    }
    // Only fields set in msg overwrite, and bits only grow. For example, 0x41 merged with a
    // message holding 0x1000 gives 0x1041.
    if ((msg.bits & 0x00000001) == 0x00000001) {
      bits |= 0x00000001;
      enabled = msg.enabled;
    }
    if ((msg.bits & 0x00000002) == 0x00000002) {
      bits |= 0x00000002;
      threadCount = msg.threadCount;
    }
    if ((msg.bits & 0x00000004) == 0x00000004) {
      bits |= 0x00000004;
      queueSize = msg.queueSize;
    }
    if ((msg.bits & 0x00000008) == 0x00000008) {
      bits |= 0x00000008;
      maxRetries = msg.maxRetries;
    }
    if ((msg.bits & 0x00000010) == 0x00000010) {
      bits |= 0x00000010;
      batchSize = msg.batchSize;
    }
    if ((msg.bits & 0x00000020) == 0x00000020) {
      bits |= 0x00000020;
      windowSize = msg.windowSize;
    }
    if ((msg.bits & 0x00000040) == 0x00000040) {
      bits |= 0x00000040;
      port = msg.port;
    }
    if ((msg.bits & 0x00000080) == 0x00000080) {
      bits |= 0x00000080;
      level = msg.level;
    }
    if ((msg.bits & 0x00000100) == 0x00000100) {
      bits |= 0x00000100;
      limit = msg.limit;
    }
    if ((msg.bits & 0x00000200) == 0x00000200) {
      bits |= 0x00000200;
      depth = msg.depth;
    }
    if ((msg.bits & 0x00000400) == 0x00000400) {
      bits |= 0x00000400;
      memory = msg.memory;
    }
    if ((msg.bits & 0x00000800) == 0x00000800) {
      bits |= 0x00000800;
      count = msg.count;
    }
    if ((msg.bits & 0x00001000) == 0x00001000) {
      bits |= 0x00001000;
      timeoutMillis = msg.timeoutMillis;
    }
    if ((msg.bits & 0x00002000) == 0x00002000) {
      bits |= 0x00002000;
      delayMillis = msg.delayMillis;
    }
    if ((msg.bits & 0x00004000) == 0x00004000) {
      bits |= 0x00004000;
      sizeBytes = msg.sizeBytes;
    }
    // Unknown bytes are appended, so each merge of the same message adds them again.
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
    // Settings2's stream constructor turns every IOException into InvalidProtocolBufferException
    // with the partial message attached. So a failure still merges the fields read before it, then
    // rethrows.
    Settings2 parsedMessage = null;
    try {
      parsedMessage = new Settings2(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (Settings2) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeSettings(parsedMessage);
      }
    }
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Settings2.defaultInstance;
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
   * This throws ClassCastException for any message that is not a Settings2.
   */
  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
    mergeSettings((Settings2) message);
    return this;
  }

  /**
   * The copy is made through a built message, so values whose bits are clear stay at the new
   * builder's defaults.
   */
  @Override
  public final GeneratedMessageLite.Builder clone() {
    SettingsBuilder copy = new SettingsBuilder();
    copy.mergeSettings(buildPartial());
    return copy;
  }
}
