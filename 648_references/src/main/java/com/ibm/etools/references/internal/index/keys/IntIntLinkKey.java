/*
 * A key holding two ints, stored as eight bytes with the first int before the second. Subclasses
 * decide how new keys are made.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

public abstract class IntIntLinkKey extends LinkKey {

    private int id1;
    private int id2;
    
    public void setIntPair(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }
    
    @Override
    public LinkKey getMaximumValueKey() {
        // Builds the upper bound for its first int: (7,3) yields (7,MAX_VALUE), which sorts at or
        // after every (7,x).
        IntIntLinkKey key = newKey(false);
        key.id1 = id1;
        key.id2 = Integer.MAX_VALUE;
        return key;
    }

    @Override
    protected abstract IntIntLinkKey newKey(boolean pooled);

    @Override
    public LinkKey getMaximumPrefixKey() {
        // Returns this key unchanged, so the prefix bound is the key itself.
        return this;
    }
    
    public int getInt1() {
        return id1;
    }
    
    public int getInt2() {
        return id2;
    }

    /**
     * Used to get the value to match or bailout
     * @return the value to match or bailout of iteration when greater
     */
    @Override
    public Object getMatchableValue() {
        return id1;
    }
    
    @Override
    public String toString(){
        return super.toString() + " I1[ " + id1 + " ] I2[ " + id2 + " ]";
    }
    
    @Override
    public void readKeyData(ByteBuffer buffer) {
        // Reads must follow the order writeKeyData writes in.
        id1 = ByteUtils.bytesToInt(buffer);
        id2 = ByteUtils.bytesToInt(buffer);
    }

    @Override
    public ByteBuffer writeKeyData() {
        ByteBuffer buffer = ByteBuffer.allocate(8);

        buffer.put(ByteUtils.intToBytes(id1));
        buffer.put(ByteUtils.intToBytes(id2));

        // Rewinds so the caller reads from byte zero. The limit stays at 8.
        buffer.rewind();

        return buffer;
    }
}
