/*
 * Holds one protocol-buffer message of 80 numbered fields on the lite runtime: single int32,
 * int64, bool and string values, plus one repeated string field (number 7). Data comes in through
 * the stream-parsing constructor, which reads tags until end of input and keeps unrecognised
 * fields as raw bytes, or through a builder. It goes out through getSerializedSize and writeTo,
 * which walk the fields by ascending number. Three int bit sets record which single fields are
 * present, and only those fields are sized and written. Sizes are cached, and string fields are
 * turned into UTF-8 bytes in place the first time they are sized or written.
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

/**
 * Extends the lite runtime base class, so inherited helpers such as parseUnknownField and
 * makeExtensionsImmutable act on this instance, and the base serialization entry points call back
 * into getSerializedSize and writeTo.
 */
public final class MessageData extends GeneratedMessageLite implements MessageLiteOrBuilder {
  /**
   * The one parser returned by getParserForType. Static initializers run in textual order, so this
   * is created before the static block at the end builds DEFAULT_INSTANCE.
   */
  public static final DataMessageParser PARSER =
      new DataMessageParser(3);
  /**
   * Assigned once, in the static block at the end. Every field holds its initFields default and
   * every presence bit is clear, so this message serializes to zero bytes.
   */
  public static final MessageData DEFAULT_INSTANCE;
  /**
   * -1 means not yet computed and 1 means initialized. isInitialized fills it on the first call
   * and returns the cached value after that.
   */
  public byte memoizedIsInitialized;
  /**
   * Stays -1 until getSerializedSize first runs. After that the cached byte count is returned
   * without rechecking the fields, so a field changed after that first call is not reflected in
   * the size.
   */
  public int memoizedSerializedSize;
  /**
   * Raw wire bytes of each field the parsing constructor did not recognise, kept in the order they
   * were met. getSerializedSize adds their length, and writeTo appends them unchanged after field
   * 80.
   */
  public final ByteString unknownFields;
  /**
   * Presence bits follow the order initFields lists the fields, not the field numbers. Bits 1, 2,
   * 4, 8 and 16 are fields 1 to 5, 32 is field 80, 64 is field 6, and 128 is field 8. 256 to 8192
   * are fields 9 to 14, 16384 to 1048576 are fields 73 to 79, and 2097152 up to the sign bit are
   * fields 15 to 25. Field 7 has no bit.
   */
  public int bitField0_;
  /**
   * Presence bits for fields 26 to 57, with field n at bit n−26. Field 26 is 1, field 33 is 128,
   * and field 57 is the sign bit, which is why its mask is written -2147483648.
   */
  public int bitField1_;
  /**
   * Presence bits for fields 58 to 72, with field n at bit n−58. Field 58 is 1, field 60 is 4 and
   * field 72 is 16384; the bits above 16384 are unused.
   */
  public int bitField2_;
  /**
   * A scalar field keeps its initFields default when absent. Only the matching presence bit tells
   * whether it was on the wire, so a field explicitly set to 0 and a missing one differ only in
   * that bit.
   */
  public long int64Field1_;
  public long int64Field2_;
  /**
   * Each string field is declared Object. It holds a String (the "" default) or a ByteString read
   * from the wire, and the matching get…Bytes helper replaces a String with its UTF-8 ByteString
   * on first use.
   */
  public Object stringField3_;
  public Object stringField4_;
  public Object stringField5_;
  /**
   * Field 6 is marked by bit 64 of bitField0_, not 32, because bit 32 belongs to field 80.
   */
  public Object stringField6_;
  /**
   * Starts as the shared LazyStringArrayList.EMPTY. Parsing swaps in a fresh list at the first
   * element and wraps it in an unmodifiable view when done. It has no presence bit; the list size
   * alone decides how many entries are sized and written.
   */
  public LazyStringList repeatedStringField7_;
  /**
   * Marked by bit 128 of bitField0_. The parser's local mutable_bitField0_ also uses 128, but for
   * field 7's list, and the two values never mix.
   */
  public long int64Field8_;
  public Object stringField9_;
  public Object stringField10_;
  public Object stringField11_;
  public int intField12_;
  public Object stringField13_;
  public Object stringField14_;
  public Object stringField15_;
  public Object stringField16_;
  public Object stringField17_;
  public Object stringField18_;
  public Object stringField19_;
  public Object stringField20_;
  public Object stringField21_;
  public long int64Field22_;
  public Object stringField23_;
  public int intField24_;
  public boolean boolField25_;
  public boolean boolField26_;
  public boolean boolField27_;
  public int intField28_;
  public int intField29_;
  public int intField30_;
  public int intField31_;
  public int intField32_;
  public Object stringField33_;
  public Object stringField34_;
  public Object stringField35_;
  public Object stringField36_;
  public Object stringField37_;
  public Object stringField38_;
  public Object stringField39_;
  public Object stringField40_;
  public Object stringField41_;
  public Object stringField42_;
  public Object stringField43_;
  public Object stringField44_;
  public Object stringField45_;
  public int intField46_;
  public long int64Field47_;
  public long int64Field48_;
  public Object stringField49_;
  public Object stringField50_;
  public Object stringField51_;
  public Object stringField52_;
  public Object stringField53_;
  public Object stringField54_;
  public Object stringField55_;
  public Object stringField56_;
  public int intField57_;
  public int intField58_;
  public int intField59_;
  public Object stringField60_;
  public Object stringField61_;
  public Object stringField62_;
  public Object stringField63_;
  public Object stringField64_;
  public Object stringField65_;
  public Object stringField66_;
  public Object stringField67_;
  public Object stringField68_;
  public Object stringField69_;
  public Object stringField70_;
  public Object stringField71_;
  public Object stringField72_;
  /**
   * Fields 73 to 79 keep their presence in bitField0_ bits 16384 to 1048576, between fields 14 and
   * 15, not in bitField2_ next to field 72.
   */
  public Object stringField73_;
  public Object stringField74_;
  public Object stringField75_;
  public Object stringField76_;
  public Object stringField77_;
  public Object stringField78_;
  public Object stringField79_;
  /**
   * Field 80 is marked by bit 32 of bitField0_, which sits between fields 5 and 6; initFields sets
   * it right after field 5 to match.
   */
  public Object stringField80_;

  /**
   * Builds a message from a builder. The base constructor receives the builder, both caches start
   * at -1, and the unknown fields are taken from the builder. Unlike the parsing constructor, it
   * does not call initFields here.
   */
  public MessageData(MessageBuilder builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Leaves every field at its Java default (null references, zero numbers) with no unknown fields.
   * The static block calls initFields right after, because getSerializedSize calls size() on
   * repeatedStringField7_ and would throw NullPointerException on null.
   */
  public MessageData() {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = ByteString.EMPTY;
  }

  /**
   * Sets each field to its protocol default: 0 for numbers, false for bools, "" for strings and
   * the shared empty list for field 7. It touches no presence bit, so it must run before parsing
   * sets any. Its assignment order follows bitField0_'s bit order rather than field numbers.
   */
  public final void initFields() {
    this.int64Field1_ = 0L;
    this.int64Field2_ = 0L;
    this.stringField3_ = "";
    this.stringField4_ = "";
    this.stringField5_ = "";
    // Field 80 comes right after field 5 here, matching its presence bit 32.
    this.stringField80_ = "";
    this.stringField6_ = "";
    // This shared empty list is never added to; the parser replaces it with a new list before the
    // first add.
    this.repeatedStringField7_ = LazyStringArrayList.EMPTY;
    this.int64Field8_ = 0L;
    this.stringField9_ = "";
    this.stringField10_ = "";
    this.stringField11_ = "";
    this.intField12_ = 0;
    this.stringField13_ = "";
    this.stringField14_ = "";
    // Fields 73 to 79 come between 14 and 15, matching their bitField0_ bits 16384 to 1048576.
    this.stringField73_ = "";
    this.stringField74_ = "";
    this.stringField75_ = "";
    this.stringField76_ = "";
    this.stringField77_ = "";
    this.stringField78_ = "";
    this.stringField79_ = "";
    this.stringField15_ = "";
    this.stringField16_ = "";
    this.stringField17_ = "";
    this.stringField18_ = "";
    this.stringField19_ = "";
    this.stringField20_ = "";
    this.stringField21_ = "";
    this.int64Field22_ = 0L;
    this.stringField23_ = "";
    this.intField24_ = 0;
    this.boolField25_ = false;
    this.boolField26_ = false;
    this.boolField27_ = false;
    this.intField28_ = 0;
    this.intField29_ = 0;
    this.intField30_ = 0;
    this.intField31_ = 0;
    this.intField32_ = 0;
    this.stringField33_ = "";
    this.stringField34_ = "";
    this.stringField35_ = "";
    this.stringField36_ = "";
    this.stringField37_ = "";
    this.stringField38_ = "";
    this.stringField39_ = "";
    this.stringField40_ = "";
    this.stringField41_ = "";
    this.stringField42_ = "";
    this.stringField43_ = "";
    this.stringField44_ = "";
    this.stringField45_ = "";
    this.intField46_ = 0;
    this.int64Field47_ = 0L;
    this.int64Field48_ = 0L;
    this.stringField49_ = "";
    this.stringField50_ = "";
    this.stringField51_ = "";
    this.stringField52_ = "";
    this.stringField53_ = "";
    this.stringField54_ = "";
    this.stringField55_ = "";
    this.stringField56_ = "";
    this.intField57_ = 0;
    this.intField58_ = 0;
    this.intField59_ = 0;
    this.stringField60_ = "";
    this.stringField61_ = "";
    this.stringField62_ = "";
    this.stringField63_ = "";
    this.stringField64_ = "";
    this.stringField65_ = "";
    this.stringField66_ = "";
    this.stringField67_ = "";
    this.stringField68_ = "";
    this.stringField69_ = "";
    this.stringField70_ = "";
    this.stringField71_ = "";
    this.stringField72_ = "";
  }

  /**
   * Returns the shared default message from the static block, whatever state this instance is in.
   */
  @Override
  public final MessageLite getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parses one message from the stream. It loads the defaults first, then runs a tag loop that
   * stores each value and sets its presence bit, and copies unrecognised fields into a side
   * buffer. Whether parsing ends normally or throws, field 7's list is frozen, the buffer becomes
   * unknownFields and extensions are made immutable before the constructor returns or rethrows.
   */
  public MessageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Must run before the loop: fields absent from the input keep these defaults, and the loop
    // only overwrites them.
    this.initFields();
    // A local flag set, separate from bitField0_. Bit 128 here records that field 7 now owns a
    // fresh mutable list.
    int mutable_bitField0_ = 0;
    // parseUnknownField re-encodes unknown fields into this in-memory stream, which becomes
    // unknownFields once parsing stops.
    ByteString.Output unknownFields = ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);

    try {
      boolean done = false;
      while (!done) {
        int tag;
        ByteString bs;
        try {
          // readTag returns 0 at end of input (case 0). Each tag is the field number shifted left
          // 3 bits plus the wire type. So tag 8 is field 1 as a varint (1×8+0), and tag 26 is
          // field 3 as a length-delimited value (3×8+2).
          tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // If a scalar tag appears twice, the later value overwrites the earlier one: the last
            // value wins and the bit stays set.
            case 8:
              // The bit is set before the read. If readInt64 throws, the unfinished message
              // attached to the exception shows field 1 as present with value 0.
              this.bitField0_ |= 1;
              this.int64Field1_ = input.readInt64();
              break;
            case 16:
              this.bitField0_ |= 2;
              this.int64Field2_ = input.readInt64();
              break;
            case 26:
              // A string field is read as raw bytes and stored as a ByteString, with no UTF-8
              // check here. Its bit is set only after the read succeeds.
              bs = input.readBytes();
              this.bitField0_ |= 4;
              this.stringField3_ = bs;
              break;
            case 34:
              bs = input.readBytes();
              this.bitField0_ |= 8;
              this.stringField4_ = bs;
              break;
            case 42:
              bs = input.readBytes();
              this.bitField0_ |= 16;
              this.stringField5_ = bs;
              break;
            // Tag 50 is field 6 (6×8+2). It sets bit 64, leaving bit 32 to field 80 (tag 642).
            case 50:
              bs = input.readBytes();
              this.bitField0_ |= 64;
              this.stringField6_ = bs;
              break;
            // Each element of field 7 arrives with its own tag 58 (7×8+2). Elements are appended
            // in wire order, and duplicates are kept.
            case 58:
              bs = input.readBytes();
              // At the first element the shared empty list is replaced, since it is not added to.
              // Later elements find bit 128 set and reuse the new list.
              if ((mutable_bitField0_ & 128) != 128) {
                this.repeatedStringField7_ = new LazyStringArrayList();
                mutable_bitField0_ |= 128;
              }

              this.repeatedStringField7_.add(bs);
              break;
            // Field 8 takes bit 128 of bitField0_; this is unrelated to the local flag bit 128
            // above.
            case 64:
              this.bitField0_ |= 128;
              this.int64Field8_ = input.readInt64();
              break;
            case 74:
              bs = input.readBytes();
              this.bitField0_ |= 256;
              this.stringField9_ = bs;
              break;
            case 82:
              bs = input.readBytes();
              this.bitField0_ |= 512;
              this.stringField10_ = bs;
              break;
            case 90:
              bs = input.readBytes();
              this.bitField0_ |= 1024;
              this.stringField11_ = bs;
              break;
            // Tag 96 is field 12 as a varint (12×8+0).
            case 96:
              this.bitField0_ |= 2048;
              this.intField12_ = input.readInt32();
              break;
            case 106:
              bs = input.readBytes();
              this.bitField0_ |= 4096;
              this.stringField13_ = bs;
              break;
            case 114:
              bs = input.readBytes();
              this.bitField0_ |= 8192;
              this.stringField14_ = bs;
              break;
            // Tag 122 is field 15 (15×8+2), the last tag that fits in one varint byte; from field
            // 16 (tag 130) tags take two bytes. Fields 15 to 21 use bitField0_ bits 2097152 to
            // 134217728.
            case 122:
              bs = input.readBytes();
              this.bitField0_ |= 2097152;
              this.stringField15_ = bs;
              break;
            case 130:
              bs = input.readBytes();
              this.bitField0_ |= 4194304;
              this.stringField16_ = bs;
              break;
            case 138:
              bs = input.readBytes();
              this.bitField0_ |= 8388608;
              this.stringField17_ = bs;
              break;
            case 146:
              bs = input.readBytes();
              this.bitField0_ |= 16777216;
              this.stringField18_ = bs;
              break;
            case 154:
              bs = input.readBytes();
              this.bitField0_ |= 33554432;
              this.stringField19_ = bs;
              break;
            case 162:
              bs = input.readBytes();
              this.bitField0_ |= 67108864;
              this.stringField20_ = bs;
              break;
            case 170:
              bs = input.readBytes();
              this.bitField0_ |= 134217728;
              this.stringField21_ = bs;
              break;
            case 176:
              this.bitField0_ |= 268435456;
              this.int64Field22_ = input.readInt64();
              break;
            case 186:
              bs = input.readBytes();
              this.bitField0_ |= 536870912;
              this.stringField23_ = bs;
              break;
            case 192:
              this.bitField0_ |= 1073741824;
              this.intField24_ = input.readInt32();
              break;
            // Bool field 25 takes the top bit of bitField0_. The mask is written as the negative
            // literal because Java int is signed.
            case 200:
              this.bitField0_ |= -2147483648;
              this.boolField25_ = input.readBool();
              break;
            // From field 26 on, presence moves to bitField1_, starting again at bit 1.
            case 208:
              this.bitField1_ |= 1;
              this.boolField26_ = input.readBool();
              break;
            case 216:
              this.bitField1_ |= 2;
              this.boolField27_ = input.readBool();
              break;
            case 224:
              this.bitField1_ |= 4;
              this.intField28_ = input.readInt32();
              break;
            case 232:
              this.bitField1_ |= 8;
              this.intField29_ = input.readInt32();
              break;
            case 240:
              this.bitField1_ |= 16;
              this.intField30_ = input.readInt32();
              break;
            case 248:
              this.bitField1_ |= 32;
              this.intField31_ = input.readInt32();
              break;
            // Tag 256 is field 32 as a varint (32×8+0), bit 64 of bitField1_.
            case 256:
              this.bitField1_ |= 64;
              this.intField32_ = input.readInt32();
              break;
            case 266:
              bs = input.readBytes();
              this.bitField1_ |= 128;
              this.stringField33_ = bs;
              break;
            case 274:
              bs = input.readBytes();
              this.bitField1_ |= 256;
              this.stringField34_ = bs;
              break;
            case 282:
              bs = input.readBytes();
              this.bitField1_ |= 512;
              this.stringField35_ = bs;
              break;
            case 290:
              bs = input.readBytes();
              this.bitField1_ |= 1024;
              this.stringField36_ = bs;
              break;
            case 298:
              bs = input.readBytes();
              this.bitField1_ |= 2048;
              this.stringField37_ = bs;
              break;
            case 306:
              bs = input.readBytes();
              this.bitField1_ |= 4096;
              this.stringField38_ = bs;
              break;
            case 314:
              bs = input.readBytes();
              this.bitField1_ |= 8192;
              this.stringField39_ = bs;
              break;
            case 322:
              bs = input.readBytes();
              this.bitField1_ |= 16384;
              this.stringField40_ = bs;
              break;
            case 330:
              bs = input.readBytes();
              this.bitField1_ |= 32768;
              this.stringField41_ = bs;
              break;
            case 338:
              bs = input.readBytes();
              this.bitField1_ |= 65536;
              this.stringField42_ = bs;
              break;
            case 346:
              bs = input.readBytes();
              this.bitField1_ |= 131072;
              this.stringField43_ = bs;
              break;
            case 354:
              bs = input.readBytes();
              this.bitField1_ |= 262144;
              this.stringField44_ = bs;
              break;
            case 362:
              bs = input.readBytes();
              this.bitField1_ |= 524288;
              this.stringField45_ = bs;
              break;
            // Tag 368 is field 46 (46×8+0), bit 1048576 of bitField1_ (46−26 = 20).
            case 368:
              this.bitField1_ |= 1048576;
              this.intField46_ = input.readInt32();
              break;
            case 376:
              this.bitField1_ |= 2097152;
              this.int64Field47_ = input.readInt64();
              break;
            case 384:
              this.bitField1_ |= 4194304;
              this.int64Field48_ = input.readInt64();
              break;
            case 394:
              bs = input.readBytes();
              this.bitField1_ |= 8388608;
              this.stringField49_ = bs;
              break;
            case 402:
              bs = input.readBytes();
              this.bitField1_ |= 16777216;
              this.stringField50_ = bs;
              break;
            case 410:
              bs = input.readBytes();
              this.bitField1_ |= 33554432;
              this.stringField51_ = bs;
              break;
            case 418:
              bs = input.readBytes();
              this.bitField1_ |= 67108864;
              this.stringField52_ = bs;
              break;
            case 426:
              bs = input.readBytes();
              this.bitField1_ |= 134217728;
              this.stringField53_ = bs;
              break;
            case 434:
              bs = input.readBytes();
              this.bitField1_ |= 268435456;
              this.stringField54_ = bs;
              break;
            case 442:
              bs = input.readBytes();
              this.bitField1_ |= 536870912;
              this.stringField55_ = bs;
              break;
            case 450:
              bs = input.readBytes();
              this.bitField1_ |= 1073741824;
              this.stringField56_ = bs;
              break;
            // Field 57 fills the sign bit of bitField1_, its last bit.
            case 456:
              this.bitField1_ |= -2147483648;
              this.intField57_ = input.readInt32();
              break;
            // Field 58 starts bitField2_ at bit 1.
            case 464:
              this.bitField2_ |= 1;
              this.intField58_ = input.readInt32();
              break;
            case 472:
              this.bitField2_ |= 2;
              this.intField59_ = input.readInt32();
              break;
            case 482:
              bs = input.readBytes();
              this.bitField2_ |= 4;
              this.stringField60_ = bs;
              break;
            case 490:
              bs = input.readBytes();
              this.bitField2_ |= 8;
              this.stringField61_ = bs;
              break;
            case 498:
              bs = input.readBytes();
              this.bitField2_ |= 16;
              this.stringField62_ = bs;
              break;
            case 506:
              bs = input.readBytes();
              this.bitField2_ |= 32;
              this.stringField63_ = bs;
              break;
            case 514:
              bs = input.readBytes();
              this.bitField2_ |= 64;
              this.stringField64_ = bs;
              break;
            case 522:
              bs = input.readBytes();
              this.bitField2_ |= 128;
              this.stringField65_ = bs;
              break;
            case 530:
              bs = input.readBytes();
              this.bitField2_ |= 256;
              this.stringField66_ = bs;
              break;
            case 538:
              bs = input.readBytes();
              this.bitField2_ |= 512;
              this.stringField67_ = bs;
              break;
            case 546:
              bs = input.readBytes();
              this.bitField2_ |= 1024;
              this.stringField68_ = bs;
              break;
            case 554:
              bs = input.readBytes();
              this.bitField2_ |= 2048;
              this.stringField69_ = bs;
              break;
            case 562:
              bs = input.readBytes();
              this.bitField2_ |= 4096;
              this.stringField70_ = bs;
              break;
            case 570:
              bs = input.readBytes();
              this.bitField2_ |= 8192;
              this.stringField71_ = bs;
              break;
            case 578:
              bs = input.readBytes();
              this.bitField2_ |= 16384;
              this.stringField72_ = bs;
              break;
            // Tags 586 to 634 (fields 73 to 79) set bits in bitField0_, not bitField2_. These are
            // the same bits getSerializedSize and writeTo test.
            case 586:
              bs = input.readBytes();
              this.bitField0_ |= 16384;
              this.stringField73_ = bs;
              break;
            case 594:
              bs = input.readBytes();
              this.bitField0_ |= 32768;
              this.stringField74_ = bs;
              break;
            case 602:
              bs = input.readBytes();
              this.bitField0_ |= 65536;
              this.stringField75_ = bs;
              break;
            case 610:
              bs = input.readBytes();
              this.bitField0_ |= 131072;
              this.stringField76_ = bs;
              break;
            case 618:
              bs = input.readBytes();
              this.bitField0_ |= 262144;
              this.stringField77_ = bs;
              break;
            case 626:
              bs = input.readBytes();
              this.bitField0_ |= 524288;
              this.stringField78_ = bs;
              break;
            case 634:
              bs = input.readBytes();
              this.bitField0_ |= 1048576;
              this.stringField79_ = bs;
              break;
            // Tag 642 is 80×8+2; field 80 sets bit 32 of bitField0_.
            case 642:
              bs = input.readBytes();
              this.bitField0_ |= 32;
              this.stringField80_ = bs;
              break;
            // Any other tag goes to parseUnknownField, including a known field number with an
            // unexpected wire type (tag 9 is field 1 with wire type 1). That call copies the field
            // into unknownFieldsCodedOutput, and a false result ends the loop just as case 0 does.
            default:
              if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                done = true;
              }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly filled message to the exception, so a caller can inspect what was
          // read before the failure.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          // Wraps any other I/O error in InvalidProtocolBufferException with the same message and
          // the partial message attached, so callers see one exception type.
          throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
        }
      }
    } catch (Throwable t) {
      // Even on failure the list is frozen and the unknown fields are kept, so the partial message
      // attached above ends in the same state as a normal result before t is rethrown.
      if ((mutable_bitField0_ & 128) == 128) {
        this.repeatedStringField7_ = this.repeatedStringField7_.getUnmodifiableView();
      }

      try {
        // flush must come before toByteString. Bytes still buffered in the coded stream have not
        // yet reached the ByteString output.
        unknownFieldsCodedOutput.flush();
      } catch (IOException ignored) {
      } finally {
        // Runs even if flush throws, so unknownFields is assigned on this path in every case.
        this.unknownFields = unknownFields.toByteString();
      }

      // The same base-class step runs on the normal exit below.
      this.makeExtensionsImmutable();
      throw t;
    }

    // On normal exit the steps match the failure path, in the same order. Field 7's list is frozen
    // only if parsing created it; the shared empty list is left as it is.
    if ((mutable_bitField0_ & 128) == 128) {
      this.repeatedStringField7_ = this.repeatedStringField7_.getUnmodifiableView();
    }

    try {
      // Pushes the buffered unknown-field bytes out before they are captured as unknownFields.
      unknownFieldsCodedOutput.flush();
    } catch (IOException ignored) {
    } finally {
      this.unknownFields = unknownFields.toByteString();
    }

    this.makeExtensionsImmutable();
  }

  /**
   * Returns a new, empty builder; it does not read this message's fields.
   */
  @Override
  public final MessageLite.Builder newBuilderForType() {
    return new MessageBuilder();
  }

  /**
   * Returns a new builder after passing this message to the builder's mergeFields. This is the
   * route to a modified copy.
   */
  @Override
  public final MessageLite.Builder toBuilder() {
    MessageBuilder builder = new MessageBuilder();
    builder.mergeFields(this);
    return builder;
  }

  /**
   * Every instance returns the same static PARSER.
   */
  @Override
  public final Parser getParserForType() {
    return PARSER;
  }

  // String fields hold either a String or its UTF-8 bytes; the bytes are cached on first use.
  private ByteString getStringField3Bytes() {
    // Converting once and storing the ByteString back means getSerializedSize and the later
    // writeTo encode each string only once. A field parsed from the wire is already a ByteString
    // and is returned as is.
    Object ref = this.stringField3_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField3_ = bytes;
      return bytes;
    }
    // Anything that is not a String is cast to ByteString; any other type would throw
    // ClassCastException here.
    return (ByteString) ref;
  }

  private ByteString getStringField4Bytes() {
    Object ref = this.stringField4_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField4_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField5Bytes() {
    Object ref = this.stringField5_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField5_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Called only under bit 64 of bitField0_, field 6's bit, from getSerializedSize and writeTo.
   */
  private ByteString getStringField6Bytes() {
    Object ref = this.stringField6_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField6_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField9Bytes() {
    Object ref = this.stringField9_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField9_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField10Bytes() {
    Object ref = this.stringField10_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField10_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField11Bytes() {
    Object ref = this.stringField11_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField11_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 13, bit 4096 of bitField0_, with one-byte tag 106.
   */
  private ByteString getStringField13Bytes() {
    Object ref = this.stringField13_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField13_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField14Bytes() {
    Object ref = this.stringField14_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField14_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 15, bit 2097152 of bitField0_; its tag 122 is the last one-byte tag.
   */
  private ByteString getStringField15Bytes() {
    Object ref = this.stringField15_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField15_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 16, bit 4194304 of bitField0_; its tag 130 is the first tag that takes two bytes.
   */
  private ByteString getStringField16Bytes() {
    Object ref = this.stringField16_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField16_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField17Bytes() {
    Object ref = this.stringField17_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField17_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField18Bytes() {
    Object ref = this.stringField18_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField18_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField19Bytes() {
    Object ref = this.stringField19_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField19_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField20Bytes() {
    Object ref = this.stringField20_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField20_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField21Bytes() {
    Object ref = this.stringField21_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField21_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 23, bit 536870912 of bitField0_, the last string tracked in that word before fields 73
   * to 80.
   */
  private ByteString getStringField23Bytes() {
    Object ref = this.stringField23_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField23_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 33, bit 128 of bitField1_; the first string field tracked in bitField1_.
   */
  private ByteString getStringField33Bytes() {
    Object ref = this.stringField33_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField33_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField34Bytes() {
    Object ref = this.stringField34_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField34_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField35Bytes() {
    Object ref = this.stringField35_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField35_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField36Bytes() {
    Object ref = this.stringField36_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField36_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField37Bytes() {
    Object ref = this.stringField37_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField37_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField38Bytes() {
    Object ref = this.stringField38_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField38_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField39Bytes() {
    Object ref = this.stringField39_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField39_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField40Bytes() {
    Object ref = this.stringField40_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField40_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField41Bytes() {
    Object ref = this.stringField41_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField41_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField42Bytes() {
    Object ref = this.stringField42_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField42_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField43Bytes() {
    Object ref = this.stringField43_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField43_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField44Bytes() {
    Object ref = this.stringField44_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField44_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 45, bit 524288 of bitField1_ (45−26 = 19).
   */
  private ByteString getStringField45Bytes() {
    Object ref = this.stringField45_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField45_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField49Bytes() {
    Object ref = this.stringField49_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField49_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField50Bytes() {
    Object ref = this.stringField50_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField50_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField51Bytes() {
    Object ref = this.stringField51_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField51_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField52Bytes() {
    Object ref = this.stringField52_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField52_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField53Bytes() {
    Object ref = this.stringField53_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField53_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField54Bytes() {
    Object ref = this.stringField54_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField54_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField55Bytes() {
    Object ref = this.stringField55_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField55_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 56, bit 1073741824 of bitField1_; the last string field in that word.
   */
  private ByteString getStringField56Bytes() {
    Object ref = this.stringField56_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField56_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 60, bit 4 of bitField2_; the first string field tracked in bitField2_.
   */
  private ByteString getStringField60Bytes() {
    Object ref = this.stringField60_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField60_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField61Bytes() {
    Object ref = this.stringField61_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField61_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField62Bytes() {
    Object ref = this.stringField62_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField62_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField63Bytes() {
    Object ref = this.stringField63_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField63_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField64Bytes() {
    Object ref = this.stringField64_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField64_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField65Bytes() {
    Object ref = this.stringField65_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField65_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField66Bytes() {
    Object ref = this.stringField66_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField66_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField67Bytes() {
    Object ref = this.stringField67_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField67_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField68Bytes() {
    Object ref = this.stringField68_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField68_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField69Bytes() {
    Object ref = this.stringField69_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField69_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField70Bytes() {
    Object ref = this.stringField70_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField70_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField71Bytes() {
    Object ref = this.stringField71_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField71_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 72, bit 16384 of bitField2_, the highest bit that word uses.
   */
  private ByteString getStringField72Bytes() {
    Object ref = this.stringField72_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField72_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 73's bit is 16384 of bitField0_, not a bitField2_ bit.
   */
  private ByteString getStringField73Bytes() {
    Object ref = this.stringField73_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField73_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField74Bytes() {
    Object ref = this.stringField74_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField74_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField75Bytes() {
    Object ref = this.stringField75_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField75_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField76Bytes() {
    Object ref = this.stringField76_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField76_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField77Bytes() {
    Object ref = this.stringField77_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField77_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField78Bytes() {
    Object ref = this.stringField78_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField78_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  private ByteString getStringField79Bytes() {
    Object ref = this.stringField79_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField79_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Field 80 is tested against bit 32 of bitField0_. It is the last known field written before the
   * unknown fields.
   */
  private ByteString getStringField80Bytes() {
    Object ref = this.stringField80_;
    if (ref instanceof String) {
      ByteString bytes = ByteString.copyFromUtf8((String) ref);
      this.stringField80_ = bytes;
      return bytes;
    }
    return (ByteString) ref;
  }

  /**
   * Computes the exact encoded length once and caches it. For each present field it adds tag bytes
   * plus payload bytes, adds the repeated field's entries, then adds the raw length of
   * unknownFields. Fields are visited in the same order and under the same bits as in writeTo.
   */
  @Override
  public final int getSerializedSize() {
    // -1 marks "not computed". Any other value is returned at once, including 0 for an empty
    // message.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      // int64Field1_ = 150 gives 1 tag byte (tag 8) plus 2 varint bytes, 3 in all. A negative
      // int64 always takes 10 varint bytes, so -1 gives 11.
      if ((this.bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeInt64Size(1, this.int64Field1_);
      }

      if ((this.bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeInt64Size(2, this.int64Field2_);
      }

      // stringField3_ = "abc" gives 1 tag byte (26) plus 1 length byte plus 3 data bytes, 5 in
      // all. The helper call also replaces the String with its ByteString.
      if ((this.bitField0_ & 4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, this.getStringField3Bytes());
      }

      if ((this.bitField0_ & 8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, this.getStringField4Bytes());
      }

      if ((this.bitField0_ & 16) == 16) {
        size += CodedOutputStream.computeBytesSize(5, this.getStringField5Bytes());
      }

      if ((this.bitField0_ & 64) == 64) {
        size += CodedOutputStream.computeBytesSize(6, this.getStringField6Bytes());
      }

      // Field 7 has no bit, so an empty list adds 0. dataSize sums each element's length prefix
      // and bytes, without tags.
      int dataSize = 0;
      for (int i = 0; i < this.repeatedStringField7_.size(); ++i) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.repeatedStringField7_.getByteString(i));
      }

      size += dataSize;
      // Adds one tag byte per element, since tag 58 fits in one varint byte. Elements "ab", "c"
      // and "" give dataSize (1+2)+(1+1)+(1+0) = 6, plus 3 tag bytes, 9 in all.
      size = 1 * this.repeatedStringField7_.size() + size;
      if ((this.bitField0_ & 128) == 128) {
        size += CodedOutputStream.computeInt64Size(8, this.int64Field8_);
      }

      if ((this.bitField0_ & 256) == 256) {
        size += CodedOutputStream.computeBytesSize(9, this.getStringField9Bytes());
      }

      if ((this.bitField0_ & 512) == 512) {
        size += CodedOutputStream.computeBytesSize(10, this.getStringField10Bytes());
      }

      if ((this.bitField0_ & 1024) == 1024) {
        size += CodedOutputStream.computeBytesSize(11, this.getStringField11Bytes());
      }

      // computeInt32Size sign-extends negatives. intField12_ = -1 costs 1 + 10 = 11 bytes, while
      // 12 costs 2.
      if ((this.bitField0_ & 2048) == 2048) {
        size += CodedOutputStream.computeInt32Size(12, this.intField12_);
      }

      if ((this.bitField0_ & 4096) == 4096) {
        size += CodedOutputStream.computeBytesSize(13, this.getStringField13Bytes());
      }

      if ((this.bitField0_ & 8192) == 8192) {
        size += CodedOutputStream.computeBytesSize(14, this.getStringField14Bytes());
      }

      if ((this.bitField0_ & 2097152) == 2097152) {
        size += CodedOutputStream.computeBytesSize(15, this.getStringField15Bytes());
      }

      if ((this.bitField0_ & 4194304) == 4194304) {
        // From field 16 on, tags need two varint bytes. stringField16_ = "x" gives 2 + 1 + 1 = 4.
        size += CodedOutputStream.computeBytesSize(16, this.getStringField16Bytes());
      }

      if ((this.bitField0_ & 8388608) == 8388608) {
        size += CodedOutputStream.computeBytesSize(17, this.getStringField17Bytes());
      }

      if ((this.bitField0_ & 16777216) == 16777216) {
        size += CodedOutputStream.computeBytesSize(18, this.getStringField18Bytes());
      }

      if ((this.bitField0_ & 33554432) == 33554432) {
        size += CodedOutputStream.computeBytesSize(19, this.getStringField19Bytes());
      }

      if ((this.bitField0_ & 67108864) == 67108864) {
        size += CodedOutputStream.computeBytesSize(20, this.getStringField20Bytes());
      }

      if ((this.bitField0_ & 134217728) == 134217728) {
        size += CodedOutputStream.computeBytesSize(21, this.getStringField21Bytes());
      }

      if ((this.bitField0_ & 268435456) == 268435456) {
        size += CodedOutputStream.computeInt64Size(22, this.int64Field22_);
      }

      if ((this.bitField0_ & 536870912) == 536870912) {
        size += CodedOutputStream.computeBytesSize(23, this.getStringField23Bytes());
      }

      if ((this.bitField0_ & 1073741824) == 1073741824) {
        size += CodedOutputStream.computeInt32Size(24, this.intField24_);
      }

      // A bool always has one payload byte. Field 25's tag (200) takes two bytes, so it adds 3.
      if ((this.bitField0_ & -2147483648) == -2147483648) {
        size += CodedOutputStream.computeBoolSize(25, this.boolField25_);
      }

      // Fields 26 to 57 are tested against bitField1_, at bit n−26.
      if ((this.bitField1_ & 1) == 1) {
        size += CodedOutputStream.computeBoolSize(26, this.boolField26_);
      }

      if ((this.bitField1_ & 2) == 2) {
        size += CodedOutputStream.computeBoolSize(27, this.boolField27_);
      }

      if ((this.bitField1_ & 4) == 4) {
        size += CodedOutputStream.computeInt32Size(28, this.intField28_);
      }

      if ((this.bitField1_ & 8) == 8) {
        size += CodedOutputStream.computeInt32Size(29, this.intField29_);
      }

      if ((this.bitField1_ & 16) == 16) {
        size += CodedOutputStream.computeInt32Size(30, this.intField30_);
      }

      if ((this.bitField1_ & 32) == 32) {
        size += CodedOutputStream.computeInt32Size(31, this.intField31_);
      }

      if ((this.bitField1_ & 64) == 64) {
        size += CodedOutputStream.computeInt32Size(32, this.intField32_);
      }

      if ((this.bitField1_ & 128) == 128) {
        size += CodedOutputStream.computeBytesSize(33, this.getStringField33Bytes());
      }

      if ((this.bitField1_ & 256) == 256) {
        size += CodedOutputStream.computeBytesSize(34, this.getStringField34Bytes());
      }

      if ((this.bitField1_ & 512) == 512) {
        size += CodedOutputStream.computeBytesSize(35, this.getStringField35Bytes());
      }

      if ((this.bitField1_ & 1024) == 1024) {
        size += CodedOutputStream.computeBytesSize(36, this.getStringField36Bytes());
      }

      if ((this.bitField1_ & 2048) == 2048) {
        size += CodedOutputStream.computeBytesSize(37, this.getStringField37Bytes());
      }

      if ((this.bitField1_ & 4096) == 4096) {
        size += CodedOutputStream.computeBytesSize(38, this.getStringField38Bytes());
      }

      if ((this.bitField1_ & 8192) == 8192) {
        size += CodedOutputStream.computeBytesSize(39, this.getStringField39Bytes());
      }

      if ((this.bitField1_ & 16384) == 16384) {
        size += CodedOutputStream.computeBytesSize(40, this.getStringField40Bytes());
      }

      if ((this.bitField1_ & 32768) == 32768) {
        size += CodedOutputStream.computeBytesSize(41, this.getStringField41Bytes());
      }

      if ((this.bitField1_ & 65536) == 65536) {
        size += CodedOutputStream.computeBytesSize(42, this.getStringField42Bytes());
      }

      if ((this.bitField1_ & 131072) == 131072) {
        size += CodedOutputStream.computeBytesSize(43, this.getStringField43Bytes());
      }

      if ((this.bitField1_ & 262144) == 262144) {
        size += CodedOutputStream.computeBytesSize(44, this.getStringField44Bytes());
      }

      if ((this.bitField1_ & 524288) == 524288) {
        size += CodedOutputStream.computeBytesSize(45, this.getStringField45Bytes());
      }

      if ((this.bitField1_ & 1048576) == 1048576) {
        size += CodedOutputStream.computeInt32Size(46, this.intField46_);
      }

      if ((this.bitField1_ & 2097152) == 2097152) {
        size += CodedOutputStream.computeInt64Size(47, this.int64Field47_);
      }

      if ((this.bitField1_ & 4194304) == 4194304) {
        size += CodedOutputStream.computeInt64Size(48, this.int64Field48_);
      }

      if ((this.bitField1_ & 8388608) == 8388608) {
        size += CodedOutputStream.computeBytesSize(49, this.getStringField49Bytes());
      }

      if ((this.bitField1_ & 16777216) == 16777216) {
        size += CodedOutputStream.computeBytesSize(50, this.getStringField50Bytes());
      }

      if ((this.bitField1_ & 33554432) == 33554432) {
        size += CodedOutputStream.computeBytesSize(51, this.getStringField51Bytes());
      }

      if ((this.bitField1_ & 67108864) == 67108864) {
        size += CodedOutputStream.computeBytesSize(52, this.getStringField52Bytes());
      }

      if ((this.bitField1_ & 134217728) == 134217728) {
        size += CodedOutputStream.computeBytesSize(53, this.getStringField53Bytes());
      }

      if ((this.bitField1_ & 268435456) == 268435456) {
        size += CodedOutputStream.computeBytesSize(54, this.getStringField54Bytes());
      }

      if ((this.bitField1_ & 536870912) == 536870912) {
        size += CodedOutputStream.computeBytesSize(55, this.getStringField55Bytes());
      }

      if ((this.bitField1_ & 1073741824) == 1073741824) {
        size += CodedOutputStream.computeBytesSize(56, this.getStringField56Bytes());
      }

      if ((this.bitField1_ & -2147483648) == -2147483648) {
        size += CodedOutputStream.computeInt32Size(57, this.intField57_);
      }

      // Fields 58 to 72 are tested against bitField2_, at bit n−58.
      if ((this.bitField2_ & 1) == 1) {
        size += CodedOutputStream.computeInt32Size(58, this.intField58_);
      }

      if ((this.bitField2_ & 2) == 2) {
        size += CodedOutputStream.computeInt32Size(59, this.intField59_);
      }

      if ((this.bitField2_ & 4) == 4) {
        size += CodedOutputStream.computeBytesSize(60, this.getStringField60Bytes());
      }

      if ((this.bitField2_ & 8) == 8) {
        size += CodedOutputStream.computeBytesSize(61, this.getStringField61Bytes());
      }

      if ((this.bitField2_ & 16) == 16) {
        size += CodedOutputStream.computeBytesSize(62, this.getStringField62Bytes());
      }

      if ((this.bitField2_ & 32) == 32) {
        size += CodedOutputStream.computeBytesSize(63, this.getStringField63Bytes());
      }

      if ((this.bitField2_ & 64) == 64) {
        size += CodedOutputStream.computeBytesSize(64, this.getStringField64Bytes());
      }

      if ((this.bitField2_ & 128) == 128) {
        size += CodedOutputStream.computeBytesSize(65, this.getStringField65Bytes());
      }

      if ((this.bitField2_ & 256) == 256) {
        size += CodedOutputStream.computeBytesSize(66, this.getStringField66Bytes());
      }

      if ((this.bitField2_ & 512) == 512) {
        size += CodedOutputStream.computeBytesSize(67, this.getStringField67Bytes());
      }

      if ((this.bitField2_ & 1024) == 1024) {
        size += CodedOutputStream.computeBytesSize(68, this.getStringField68Bytes());
      }

      if ((this.bitField2_ & 2048) == 2048) {
        size += CodedOutputStream.computeBytesSize(69, this.getStringField69Bytes());
      }

      if ((this.bitField2_ & 4096) == 4096) {
        size += CodedOutputStream.computeBytesSize(70, this.getStringField70Bytes());
      }

      if ((this.bitField2_ & 8192) == 8192) {
        size += CodedOutputStream.computeBytesSize(71, this.getStringField71Bytes());
      }

      if ((this.bitField2_ & 16384) == 16384) {
        size += CodedOutputStream.computeBytesSize(72, this.getStringField72Bytes());
      }

      // Fields 73 to 79 go back to bitField0_ bits 16384 to 1048576. The visiting order stays by
      // field number even though these bits are out of order.
      if ((this.bitField0_ & 16384) == 16384) {
        size += CodedOutputStream.computeBytesSize(73, this.getStringField73Bytes());
      }

      if ((this.bitField0_ & 32768) == 32768) {
        size += CodedOutputStream.computeBytesSize(74, this.getStringField74Bytes());
      }

      if ((this.bitField0_ & 65536) == 65536) {
        size += CodedOutputStream.computeBytesSize(75, this.getStringField75Bytes());
      }

      if ((this.bitField0_ & 131072) == 131072) {
        size += CodedOutputStream.computeBytesSize(76, this.getStringField76Bytes());
      }

      if ((this.bitField0_ & 262144) == 262144) {
        size += CodedOutputStream.computeBytesSize(77, this.getStringField77Bytes());
      }

      if ((this.bitField0_ & 524288) == 524288) {
        size += CodedOutputStream.computeBytesSize(78, this.getStringField78Bytes());
      }

      if ((this.bitField0_ & 1048576) == 1048576) {
        size += CodedOutputStream.computeBytesSize(79, this.getStringField79Bytes());
      }

      // Field 80 is the last known field; its tag 642 takes two bytes.
      if ((this.bitField0_ & 32) == 32) {
        size += CodedOutputStream.computeBytesSize(80, this.getStringField80Bytes());
      }

      // Unknown fields count at their raw length, because writeTo copies them byte for byte.
      size += this.unknownFields.size();
      // Cached before returning, so later calls, including the one at the start of writeTo, reuse
      // it.
      this.memoizedSerializedSize = size;
      return size;
    }
  }

  /**
   * This message checks no field. When nothing is cached (-1) it stores 1 and returns true; a
   * cached 1 or 0 is returned as true or false with no recomputation.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  /**
   * Writes each present field with its tag in ascending field number, then the unknown-field bytes
   * raw. Its order and bit tests mirror getSerializedSize, so the bytes written match the cached
   * size.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Called for its side effects: it fills the size cache and turns each present String field
    // into a ByteString, so the writes below reuse those bytes.
    this.getSerializedSize();
    if ((this.bitField0_ & 1) == 1) {
      output.writeInt64(1, this.int64Field1_);
    }

    if ((this.bitField0_ & 2) == 2) {
      output.writeInt64(2, this.int64Field2_);
    }

    if ((this.bitField0_ & 4) == 4) {
      output.writeBytes(3, this.getStringField3Bytes());
    }

    if ((this.bitField0_ & 8) == 8) {
      output.writeBytes(4, this.getStringField4Bytes());
    }

    if ((this.bitField0_ & 16) == 16) {
      output.writeBytes(5, this.getStringField5Bytes());
    }

    if ((this.bitField0_ & 64) == 64) {
      output.writeBytes(6, this.getStringField6Bytes());
    }

    // Each element of field 7 is written with its own tag 7, in list order, and an empty list
    // writes nothing. The loop sits between fields 6 and 8 to keep ascending order.
    for(int i = 0; i < this.repeatedStringField7_.size(); ++i) {
      output.writeBytes(7, this.repeatedStringField7_.getByteString(i));
    }

    if ((this.bitField0_ & 128) == 128) {
      output.writeInt64(8, this.int64Field8_);
    }

    if ((this.bitField0_ & 256) == 256) {
      output.writeBytes(9, this.getStringField9Bytes());
    }

    if ((this.bitField0_ & 512) == 512) {
      output.writeBytes(10, this.getStringField10Bytes());
    }

    if ((this.bitField0_ & 1024) == 1024) {
      output.writeBytes(11, this.getStringField11Bytes());
    }

    if ((this.bitField0_ & 2048) == 2048) {
      output.writeInt32(12, this.intField12_);
    }

    if ((this.bitField0_ & 4096) == 4096) {
      output.writeBytes(13, this.getStringField13Bytes());
    }

    if ((this.bitField0_ & 8192) == 8192) {
      output.writeBytes(14, this.getStringField14Bytes());
    }

    if ((this.bitField0_ & 2097152) == 2097152) {
      output.writeBytes(15, this.getStringField15Bytes());
    }

    if ((this.bitField0_ & 4194304) == 4194304) {
      output.writeBytes(16, this.getStringField16Bytes());
    }

    if ((this.bitField0_ & 8388608) == 8388608) {
      output.writeBytes(17, this.getStringField17Bytes());
    }

    if ((this.bitField0_ & 16777216) == 16777216) {
      output.writeBytes(18, this.getStringField18Bytes());
    }

    if ((this.bitField0_ & 33554432) == 33554432) {
      output.writeBytes(19, this.getStringField19Bytes());
    }

    if ((this.bitField0_ & 67108864) == 67108864) {
      output.writeBytes(20, this.getStringField20Bytes());
    }

    if ((this.bitField0_ & 134217728) == 134217728) {
      output.writeBytes(21, this.getStringField21Bytes());
    }

    if ((this.bitField0_ & 268435456) == 268435456) {
      output.writeInt64(22, this.int64Field22_);
    }

    if ((this.bitField0_ & 536870912) == 536870912) {
      output.writeBytes(23, this.getStringField23Bytes());
    }

    if ((this.bitField0_ & 1073741824) == 1073741824) {
      output.writeInt32(24, this.intField24_);
    }

    // Field 25 is tested against the sign bit of bitField0_.
    if ((this.bitField0_ & -2147483648) == -2147483648) {
      output.writeBool(25, this.boolField25_);
    }

    // Fields 26 to 57 read bitField1_.
    if ((this.bitField1_ & 1) == 1) {
      output.writeBool(26, this.boolField26_);
    }

    if ((this.bitField1_ & 2) == 2) {
      output.writeBool(27, this.boolField27_);
    }

    if ((this.bitField1_ & 4) == 4) {
      output.writeInt32(28, this.intField28_);
    }

    if ((this.bitField1_ & 8) == 8) {
      output.writeInt32(29, this.intField29_);
    }

    if ((this.bitField1_ & 16) == 16) {
      output.writeInt32(30, this.intField30_);
    }

    if ((this.bitField1_ & 32) == 32) {
      output.writeInt32(31, this.intField31_);
    }

    if ((this.bitField1_ & 64) == 64) {
      output.writeInt32(32, this.intField32_);
    }

    if ((this.bitField1_ & 128) == 128) {
      output.writeBytes(33, this.getStringField33Bytes());
    }

    if ((this.bitField1_ & 256) == 256) {
      output.writeBytes(34, this.getStringField34Bytes());
    }

    if ((this.bitField1_ & 512) == 512) {
      output.writeBytes(35, this.getStringField35Bytes());
    }

    if ((this.bitField1_ & 1024) == 1024) {
      output.writeBytes(36, this.getStringField36Bytes());
    }

    if ((this.bitField1_ & 2048) == 2048) {
      output.writeBytes(37, this.getStringField37Bytes());
    }

    if ((this.bitField1_ & 4096) == 4096) {
      output.writeBytes(38, this.getStringField38Bytes());
    }

    if ((this.bitField1_ & 8192) == 8192) {
      output.writeBytes(39, this.getStringField39Bytes());
    }

    if ((this.bitField1_ & 16384) == 16384) {
      output.writeBytes(40, this.getStringField40Bytes());
    }

    if ((this.bitField1_ & 32768) == 32768) {
      output.writeBytes(41, this.getStringField41Bytes());
    }

    if ((this.bitField1_ & 65536) == 65536) {
      output.writeBytes(42, this.getStringField42Bytes());
    }

    if ((this.bitField1_ & 131072) == 131072) {
      output.writeBytes(43, this.getStringField43Bytes());
    }

    if ((this.bitField1_ & 262144) == 262144) {
      output.writeBytes(44, this.getStringField44Bytes());
    }

    if ((this.bitField1_ & 524288) == 524288) {
      output.writeBytes(45, this.getStringField45Bytes());
    }

    if ((this.bitField1_ & 1048576) == 1048576) {
      output.writeInt32(46, this.intField46_);
    }

    if ((this.bitField1_ & 2097152) == 2097152) {
      output.writeInt64(47, this.int64Field47_);
    }

    if ((this.bitField1_ & 4194304) == 4194304) {
      output.writeInt64(48, this.int64Field48_);
    }

    if ((this.bitField1_ & 8388608) == 8388608) {
      output.writeBytes(49, this.getStringField49Bytes());
    }

    if ((this.bitField1_ & 16777216) == 16777216) {
      output.writeBytes(50, this.getStringField50Bytes());
    }

    if ((this.bitField1_ & 33554432) == 33554432) {
      output.writeBytes(51, this.getStringField51Bytes());
    }

    if ((this.bitField1_ & 67108864) == 67108864) {
      output.writeBytes(52, this.getStringField52Bytes());
    }

    if ((this.bitField1_ & 134217728) == 134217728) {
      output.writeBytes(53, this.getStringField53Bytes());
    }

    if ((this.bitField1_ & 268435456) == 268435456) {
      output.writeBytes(54, this.getStringField54Bytes());
    }

    if ((this.bitField1_ & 536870912) == 536870912) {
      output.writeBytes(55, this.getStringField55Bytes());
    }

    if ((this.bitField1_ & 1073741824) == 1073741824) {
      output.writeBytes(56, this.getStringField56Bytes());
    }

    if ((this.bitField1_ & -2147483648) == -2147483648) {
      output.writeInt32(57, this.intField57_);
    }

    // Fields 58 to 72 read bitField2_.
    if ((this.bitField2_ & 1) == 1) {
      output.writeInt32(58, this.intField58_);
    }

    if ((this.bitField2_ & 2) == 2) {
      output.writeInt32(59, this.intField59_);
    }

    if ((this.bitField2_ & 4) == 4) {
      output.writeBytes(60, this.getStringField60Bytes());
    }

    if ((this.bitField2_ & 8) == 8) {
      output.writeBytes(61, this.getStringField61Bytes());
    }

    if ((this.bitField2_ & 16) == 16) {
      output.writeBytes(62, this.getStringField62Bytes());
    }

    if ((this.bitField2_ & 32) == 32) {
      output.writeBytes(63, this.getStringField63Bytes());
    }

    if ((this.bitField2_ & 64) == 64) {
      output.writeBytes(64, this.getStringField64Bytes());
    }

    if ((this.bitField2_ & 128) == 128) {
      output.writeBytes(65, this.getStringField65Bytes());
    }

    if ((this.bitField2_ & 256) == 256) {
      output.writeBytes(66, this.getStringField66Bytes());
    }

    if ((this.bitField2_ & 512) == 512) {
      output.writeBytes(67, this.getStringField67Bytes());
    }

    if ((this.bitField2_ & 1024) == 1024) {
      output.writeBytes(68, this.getStringField68Bytes());
    }

    if ((this.bitField2_ & 2048) == 2048) {
      output.writeBytes(69, this.getStringField69Bytes());
    }

    if ((this.bitField2_ & 4096) == 4096) {
      output.writeBytes(70, this.getStringField70Bytes());
    }

    if ((this.bitField2_ & 8192) == 8192) {
      output.writeBytes(71, this.getStringField71Bytes());
    }

    if ((this.bitField2_ & 16384) == 16384) {
      output.writeBytes(72, this.getStringField72Bytes());
    }

    // Fields 73 to 79 read bitField0_ again, bits 16384 to 1048576.
    if ((this.bitField0_ & 16384) == 16384) {
      output.writeBytes(73, this.getStringField73Bytes());
    }

    if ((this.bitField0_ & 32768) == 32768) {
      output.writeBytes(74, this.getStringField74Bytes());
    }

    if ((this.bitField0_ & 65536) == 65536) {
      output.writeBytes(75, this.getStringField75Bytes());
    }

    if ((this.bitField0_ & 131072) == 131072) {
      output.writeBytes(76, this.getStringField76Bytes());
    }

    if ((this.bitField0_ & 262144) == 262144) {
      output.writeBytes(77, this.getStringField77Bytes());
    }

    if ((this.bitField0_ & 524288) == 524288) {
      output.writeBytes(78, this.getStringField78Bytes());
    }

    if ((this.bitField0_ & 1048576) == 1048576) {
      output.writeBytes(79, this.getStringField79Bytes());
    }

    // Field 80 is tested against bit 32 and is the last known field.
    if ((this.bitField0_ & 32) == 32) {
      output.writeBytes(80, this.getStringField80Bytes());
    }

    // Unknown fields go last, copied raw with the tags they were parsed with, so a re-serialized
    // message keeps them byte for byte.
    output.writeRawBytes(this.unknownFields);
  }

  static {
    // PARSER is already set by this point. The no-arg constructor leaves fields null, which is why
    // initFields is called right after.
    DEFAULT_INSTANCE = new MessageData();
    DEFAULT_INSTANCE.initFields();
  }
}
