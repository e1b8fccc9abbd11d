/*
 * Accumulates field values for a Snapshot message and produces it. Bits 0–5 of bitField0 record
 * which scalars and nested messages were set. Bits 6–13 mark which of the eight lists this builder
 * owns as a private ArrayList it may append to. mergeSnapshot copies values in from a finished
 * Snapshot, and mergeFromStream parses one from a stream and merges it. buildPartial moves the
 * values into a new Snapshot, freezing owned lists and giving up ownership, so the next append to
 * the builder copies first.
 */
package app.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SnapshotBuilder
  extends GeneratedMessageLite.Builder
  implements MessageLiteOrBuilder
{
  /**
   * Bits 1, 2, 4 and 8 are presence for revision, active, pinned and mode; 16 and 32 for location
   * and detail. Bits 64 through 8192 mark ownership of items through options, in declaration
   * order.
   */
  public int bitField0;
  public long revision;
  public boolean active;
  public boolean pinned;
  public int mode;
  public ValueMessage location = ValueMessage.defaultInstance;
  public MessageData detail = MessageData.DEFAULT_INSTANCE;
  public List items = Collections.emptyList();
  public List aliases = Collections.emptyList();
  public List groups = Collections.emptyList();
  public List rules = Collections.emptyList();
  public List hosts = Collections.emptyList();
  public List routes = Collections.emptyList();
  public List steps = Collections.emptyList();
  public List options = Collections.emptyList();

  public final void reset() {
    super.clear();
    revision = 0L;
    // Masks are applied to the saved value, so the three assignments leave bits 0–5 cleared. The
    // chain after them clears ownership bits 6–13 one by one, ending with bitField0 at zero in
    // those bits.
    int bits = bitField0;
    active = false;
    pinned = false;
    mode = 0;
    bitField0 = bits & 0xFFFFFFF0;
    location = ValueMessage.defaultInstance;
    bitField0 = bits & 0xFFFFFFE0;
    detail = MessageData.DEFAULT_INSTANCE;
    bitField0 = bits & 0xFFFFFFC0;
    items = Collections.emptyList();
    bitField0 &= 0xFFFFFFBF;
    aliases = Collections.emptyList();
    bitField0 &= 0xFFFFFF7F;
    groups = Collections.emptyList();
    bitField0 &= 0xFFFFFEFF;
    rules = Collections.emptyList();
    bitField0 &= 0xFFFFFDFF;
    hosts = Collections.emptyList();
    bitField0 &= 0xFFFFFBFF;
    routes = Collections.emptyList();
    bitField0 &= 0xFFFFF7FF;
    steps = Collections.emptyList();
    bitField0 &= 0xFFFFEFFF;
    options = Collections.emptyList();
    bitField0 &= 0xFFFFDFFF;
  }

  @Override
  public final MessageLite build() {
    Snapshot result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final Snapshot buildPartial() {
    // Builder fields land under different Snapshot names, for example rules goes to tags and steps
    // goes to rules, so a change to either side must follow this mapping.
    Snapshot result = new Snapshot(this);
    int i = bitField0;
    int j = 0;
    // Only presence bits are carried into j; values are copied either way, so an unset field
    // passes its default.
    if ((i & 0x1) == 1) {
      j |= 1;
    }
    result.time = revision;
    if ((i & 0x2) == 2) {
      j |= 2;
    }
    result.enabled = active;
    if ((i & 0x4) == 4) {
      j |= 4;
    }
    result.visible = pinned;
    if ((i & 0x8) == 8) {
      j |= 8;
    }
    result.count = mode;
    if ((i & 0x10) == 16) {
      j |= 16;
    }
    result.config = location;
    if ((i & 0x20) == 32) {
      j |= 32;
    }
    result.header = detail;
    // The list is frozen and ownership cleared before it is shared with the result. A later append
    // on this builder therefore copies instead of mutating the Snapshot's list.
    if ((bitField0 & 0x40) == 64)
    {
      items = Collections.unmodifiableList(items);
      bitField0 &= 0xFFFFFFBF; }
    result.records = items;
    if ((bitField0 & 0x80) == 128) {
      aliases = Collections.unmodifiableList(aliases);
      bitField0 &= 0xFFFFFF7F;
    }
    result.keys = aliases;
    if ((bitField0 & 0x100) == 256) {
      groups = Collections.unmodifiableList(groups);
      bitField0 &= 0xFFFFFEFF;
    }
    result.groups = groups;
    if ((bitField0 & 0x200) == 512) {
      rules = Collections.unmodifiableList(rules);
      bitField0 &= 0xFFFFFDFF;
    }
    result.tags = rules;
    if ((bitField0 & 0x400) == 1024) {
      hosts = Collections.unmodifiableList(hosts);
      bitField0 &= 0xFFFFFBFF;
    }
    result.sections = hosts;
    if ((bitField0 & 0x800) == 2048) {
      routes = Collections.unmodifiableList(routes);
      bitField0 &= 0xFFFFF7FF;
    }
    result.links = routes;
    if ((bitField0 & 0x1000) == 4096) {
      steps = Collections.unmodifiableList(steps);
      bitField0 &= 0xFFFFEFFF;
    }
    result.rules = steps;
    if ((bitField0 & 0x2000) == 8192)
    {
      options = Collections.unmodifiableList(options);
      bitField0 &= 0xFFFFDFFF; }
    result.options = options;
    result.hasBits = j;
    return result;
  }
  
  @Override
  public final GeneratedMessageLite.Builder clear() {
    reset();
    return this;
  }

  public final void mergeSnapshot(Snapshot other) {
    // Merging the default instance is a no-op, which skips all the field checks below.
    if (other == Snapshot.DEFAULT_INSTANCE) {
      return;
    }
    int bits = other.hasBits;
    // Scalars present in other overwrite this builder's values and set their presence bits.
    if ((bits & 1) == 1) {
      long l = other.time;
      bitField0 |= 1;
      revision = l;
    }
    if ((bits & 2) == 2) {
      boolean bool = other.enabled;
      bitField0 |= 2;
      active = bool;
    }
    if ((bits & 4) == 4) {
      boolean bool = other.visible;
      bitField0 |= 4;
      pinned = bool;
    }
    if ((bits & 8) == 8) {
      int i = other.count;
      bitField0 |= 8;
      mode = i;
    }
    if ((bits & 0x10) == 16) {
      ValueMessage config = other.config;
      // When both sides hold a non-default location, the two are merged field by field with
      // other's values applied last. Otherwise other's message replaces this one as is.
      if (((bitField0 & 0x10) == 16) && 
        (location != ValueMessage.defaultInstance)) {
        SampleBuilder sampleBuilder = new SampleBuilder();
        sampleBuilder.mergeSample(location);
        sampleBuilder.mergeSample(config);
        location = sampleBuilder.buildPartial();
      } else {
        location = config;
      }
      bitField0 |= 16;
    }
    if ((other.hasBits & 0x20) == 32) {
      MessageData header = other.header;
      if (((bitField0 & 0x20) == 32) && 
        (detail != MessageData.DEFAULT_INSTANCE)) {
        MessageBuilder messageBuilder = new MessageBuilder();
        messageBuilder.mergeFields(detail);
        messageBuilder.mergeFields(header);
        detail = messageBuilder.buildPartial();
      } else {
        detail = header;
      }
      bitField0 |= 32;
    }
    // Worked example: if items is empty and other has 2 records, the builder shares other's list
    // and clears bit 64. A later merge of 3 more copies into a new ArrayList of 5 and sets bit 64.
    if (!other.records.isEmpty()) {
      if (items.isEmpty()) {
        items = other.records;
        bitField0 &= 0xFFFFFFBF;
      } else {
        if ((bitField0 & 0x40) != 64) {
          items = new ArrayList(items);
          bitField0 |= 64;
        }
        items.addAll(other.records);
      }
    }
    if (!other.keys.isEmpty()) {
      if (aliases.isEmpty()) {
        aliases = other.keys;
        bitField0 &= 0xFFFFFF7F;
      } else {
        if ((bitField0 & 0x80) != 128) {
          aliases = new ArrayList(aliases);
          bitField0 |= 128;
        }
        aliases.addAll(other.keys);
      }
    }
    if (!other.groups.isEmpty()) {
      if (groups.isEmpty()) {
        groups = other.groups;
        bitField0 &= 0xFFFFFEFF;
      } else {
        if ((bitField0 & 0x100) != 256) {
          groups = new ArrayList(groups);
          bitField0 |= 256;
        }
        groups.addAll(other.groups);
      }
    }
    if (!other.tags.isEmpty()) {
      if (rules.isEmpty()) {
        rules = other.tags;
        bitField0 &= 0xFFFFFDFF;
      } else {
        if ((bitField0 & 0x200) != 512) {
          rules = new ArrayList(rules);
          bitField0 |= 512;
        }
        rules.addAll(other.tags);
      }
    }
    if (!other.sections.isEmpty()) {
      if (hosts.isEmpty()) {
        hosts = other.sections;
        bitField0 &= 0xFFFFFBFF;
      } else {
        if ((bitField0 & 0x400) != 1024) {
          hosts = new ArrayList(hosts);
          bitField0 |= 1024;
        }
        hosts.addAll(other.sections);
      }
    }
    if (!other.links.isEmpty()) {
      if (routes.isEmpty()) {
        routes = other.links;
        bitField0 &= 0xFFFFF7FF;
      } else {
        if ((bitField0 & 0x800) != 2048) {
          routes = new ArrayList(routes);
          bitField0 |= 2048;
        }
        routes.addAll(other.links);
      }
    }
    if (!other.rules.isEmpty()) {
      if (steps.isEmpty()) {
        steps = other.rules;
        bitField0 &= 0xFFFFEFFF;
      } else {
        if ((bitField0 & 0x1000) != 4096) {
          steps = new ArrayList(steps);
          bitField0 |= 4096;
        }
        steps.addAll(other.rules);
      }
    }
    if (!other.options.isEmpty()) {
      if (options.isEmpty()) {
        options = other.options;
        bitField0 &= 0xFFFFDFFF;
      } else {
        if ((bitField0 & 0x2000) != 8192) {
          options = new ArrayList(options);
          bitField0 |= 8192;
        }
        options.addAll(other.options);
      }
    }
    // Unknown bytes accumulate in merge order: this builder's first, then other's.
    setUnknownFields(getUnknownFields().concat(other.unknownFields));
  }

  public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    // On an InvalidProtocolBufferException, parsed becomes the partial message, and the finally
    // block merges it before the exception propagates. Other throwables merge nothing.
    Snapshot parsed = null;
    try
    {
      parsed = new Snapshot(input, extensionRegistry);
    }
    catch (Throwable parseException)
    {
      // on a parse error, keep what was read before it
      if (parseException instanceof InvalidProtocolBufferException) {
        parsed = (Snapshot)((InvalidProtocolBufferException)parseException).getUnfinishedMessage();
      }
      throw sneakyThrow(parseException);
    } finally {
      if (parsed != null) {
        mergeSnapshot(parsed);
      }
    }
  }

  @Override
  public final GeneratedMessageLite getDefaultInstanceForType() {
    return Snapshot.DEFAULT_INSTANCE;
  }

  @Override
  public final boolean isInitialized() {
    // Requires revision, active, pinned and mode to be set, and every element of steps and options
    // to report itself initialized; an empty list passes.
    int i = bitField0;
    if (((i & 0x1) != 1) || ((i & 0x2) != 2) || ((i & 0x4) != 4) || ((i & 0x8) != 8))
    {
      return false;
    }
    for (int j = 0; j < steps.size(); j++) {
      if (!((Bundle2)steps.get(j)).isInitialized()) {
        return false;
      }
    }
    for (int j = 0; j < options.size(); j++) {
      if (!((Manifest)options.get(j)).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
    mergeSnapshot((Snapshot)message);
    return this;
  }

  @Override
  public final GeneratedMessageLite.Builder clone() {
    // buildPartial freezes this builder's owned lists, so afterwards both builders share them and
    // each copies before its next append.
    SnapshotBuilder builder = new SnapshotBuilder();
    builder.mergeSnapshot(buildPartial());
    return builder;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
