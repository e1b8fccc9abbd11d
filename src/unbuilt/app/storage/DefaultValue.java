/*
 * Final MapValue subclass that only forwards both constructors to MapValue.
 */
package app.storage;

import data.EntryMap;

public final class DefaultValue extends MapValue {

    public DefaultValue() {
        super();
    }

    public DefaultValue(EntryMap entries) {
        super(entries);
    }

}
