/*
 * Base for keys made of an int, a path string and a second int, with subclasses supplying the
 * storage. Both bound methods build one upper bound key that keeps the first int and string.
 */
package com.ibm.etools.references.internal.index.keys;

public abstract class AbstractIntStringPathIntKey extends LinkKey {

    public abstract boolean isPooled();

    public abstract int getPooledStringId();

    @Override
    protected abstract AbstractIntStringPathIntKey newKey(boolean empty);

    public abstract void setIntStringInt(int int1, char[] string, int int2);

    public abstract int getInt1();

    public abstract char[] getString();

    public abstract int getInt2();

    @Override
    public LinkKey getMaximumValueKey() {
        return getMaximumPrefixKey();
    }

    @Override
    public LinkKey getMaximumPrefixKey() {
        char[] stringValue = getString();
        char[] s;
        if (stringValue != null && stringValue.length >= 1 && stringValue[stringValue.length-1] == '/') {
            StringBuilder b = new StringBuilder();
            b.append(stringValue);
            b.append(Character.MAX_VALUE);
            s = b.toString().toCharArray();
        } else {
            s = stringValue;
        }

        AbstractIntStringPathIntKey key = newKey(false);
        // Integer.MAX_VALUE is the largest second int under the link key comparator's ordering.
        // The result therefore sits at or after every key with the same first int and string.
        key.setIntStringInt(getInt1(), s, Integer.MAX_VALUE);
        return key;
    }
}
