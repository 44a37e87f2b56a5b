/*
 * Base for keys made of a string and an int, with subclasses supplying the storage. It builds
 * upper bound keys, the matchable value and a readable form.
 */
package com.ibm.etools.references.internal.index.keys;

public abstract class AbstractStringIntLinkKey extends LinkKey {

    public abstract boolean isPooled();

    public abstract int getPooledStringId();

    @Override
    protected abstract AbstractStringIntLinkKey newKey(boolean empty);

    public abstract void setStringIntValue(char[] stringValue, int intValue);

    public abstract char[] getString();

    public abstract int getInt();

    @Override
    public LinkKey getMaximumValueKey() {
        // Keeps the same string and sets the int to Integer.MAX_VALUE, so with ints in natural
        // order the result sits at or after every key with this exact string.
        AbstractStringIntLinkKey key = newKey(false);
        key.setStringIntValue(getString(), Integer.MAX_VALUE);
        return key;
    }

    @Override
    public LinkKey getMaximumPrefixKey() {
        if (getString() == null) {
            return this;
        }
        AbstractStringIntLinkKey key = newKey(false);
        StringBuilder b = new StringBuilder();
        b.append(getString());
        b.append(Character.MAX_VALUE);
        key.setStringIntValue(b.toString().toCharArray(), Integer.MAX_VALUE);
        return key;
    }

    @Override
    public Object getMatchableValue() {
        // A null string throws NullPointerException here, while toString prints 'null' instead.
        return new String(getString());
    }

    @Override
    public String toString() {
        char[] chars = getString();
        return new StringBuilder(String.valueOf(getIndexName())).
            append(" S[ ").
            append(chars==null?"null":new String(chars)).
            append(" ] I[ ").
            append(getInt()).
            append(" ]").
            toString();
    }
}
