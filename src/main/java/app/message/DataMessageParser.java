/*
 * Turns a protobuf input stream into one of several message classes, chosen by a type number fixed
 * at construction. Each parse runs the chosen class's stream constructor, so one parser class
 * serves many message types.
 */
package app.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DataMessageParser extends AbstractParser
{
    /**
     * Selects the message class: 0 to 12 map to the cases below, and any other value builds a
     * DataMessage.
     */
    public final int type;
    
    public DataMessageParser(final int type) {
        this.type = type;
    }
    
    /**
     * Returns a possibly partial message; for example, a parser made with 13, as
     * DataMessage.PARSER is, reaches the default branch.
     */
    @Override
    public final Object parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        switch (this.type) {
            default: {
                return new DataMessage(codedInputStream, extensionRegistryLite);
            }
            case 0: {
                return new Manifest(codedInputStream, extensionRegistryLite);
            }
            case 1: {
                return new Entry(codedInputStream, extensionRegistryLite);
            }
            case 2: {
                return new Group(codedInputStream, extensionRegistryLite);
            }
            case 3: {
                return new MessageData(codedInputStream, extensionRegistryLite);
            }
            case 4: {
                return new Settings2(codedInputStream, extensionRegistryLite);
            }
            case 5: {
                return new ValueMessage(codedInputStream, extensionRegistryLite);
            }
            case 6: {
                return new ChannelMessage(codedInputStream, extensionRegistryLite);
            }
            case 7: {
                return new Item(codedInputStream, extensionRegistryLite);
            }
            case 8: {
                return new Bundle2(codedInputStream, extensionRegistryLite);
            }
            case 9: {
                return new ServerConfig(codedInputStream, extensionRegistryLite);
            }
            case 10: {
                return new Snapshot(codedInputStream, extensionRegistryLite);
            }
            case 11: {
                return new ByteStringList(codedInputStream, extensionRegistryLite);
            }
            case 12: {
                return new Counters(codedInputStream, extensionRegistryLite);
            }
        }
    }
}
