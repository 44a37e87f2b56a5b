/*
 * Mutable name-to-value attribute map; the copy constructor copies entries from another instance,
 * and equality and hashing depend only on the map contents.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import java.util.Collection;
import java.util.HashMap;

public class TagAttrImpl implements TagAttr {

    protected final HashMap attrMap = new HashMap();

    public TagAttrImpl() {
        super();
    }

    public TagAttrImpl(final TagAttrImpl o) {
        super();
        this.putAll(o);
    }

    /**
     * A missing attribute and an attribute stored with a null value both read as "".
     */
    public String get(String name) {
        Object o = attrMap.get(name);
        return (o == null) ? "" : (String)o;
    }

    public void put(String name, String value) {
        attrMap.put(name, value);
    }

    /**
     * Entries from o overwrite existing entries with the same name; a null o changes nothing.
     */
    public void putAll(final TagAttrImpl o) {
        if (o != null) {
            attrMap.putAll(o.attrMap);
        }
    }

    /**
     * Returns the map's live key set, so later puts show up in it.
     */
    public Collection getNames() {
        return attrMap.keySet();
    }

    public boolean isEmpty() {
        return attrMap.isEmpty();
    }

    public boolean contains(String name) {
        return attrMap.containsKey(name);
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagAttrImpl)) {
            return false;
        }
        final TagAttrImpl o = (TagAttrImpl)other;
        return (attrMap == null) ? (attrMap == o.attrMap) : attrMap.equals(o.attrMap);
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result
                + ((attrMap == null) ? 0 : attrMap.hashCode());
        return result;
    }
}
