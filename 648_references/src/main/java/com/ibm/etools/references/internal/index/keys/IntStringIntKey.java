/*
 * An int-string-int key that keeps its string inline, so it is never pooled and has no string id.
 * Its byte form is the first int, the string as encoded by ByteUtils.charToBytes, then the second
 * int.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;

public abstract class IntStringIntKey extends AbstractIntStringPathIntKey {
    int int1;
    char[] stringValue;
    int int2;

    @Override
    public void setIntStringInt(int int1, char[] string, int int2) {
        this.int1 = int1;
        this.stringValue = string;
        this.int2 = int2;
    }

    @Override
    public boolean isPooled(){
        return false;
    }
    
    @Override
    public int getPooledStringId(){
        // Inline keys have no pool id, so asking for one throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getInt1(){
        return int1;
    }

    @Override
    public char[] getString(){
        return stringValue;
    }

    @Override
    public int getInt2(){
        return int2;
    }

    @Override
    protected abstract AbstractIntStringPathIntKey newKey(boolean empty);

    /**
     * Used to get the value to match or bailout
     * @return the value to match or bailout of iteration when greater
     */
    @Override
    public Object getMatchableValue() {
        // Only the first int is offered for matching, boxed as an Integer.
        return int1;
    }
    
    @Override
    public String toString(){
        return getIndexName() + " I1[ " + int1 + " ] S[ " + (stringValue==null?null:new String(stringValue)) + "] I2[ " + int2 + " ]";
    }
    
    @Override
    public void readKeyData(ByteBuffer buffer) {
        int1 = ByteUtils.bytesToInt(buffer);
        stringValue = ByteUtils.bytesToChar(buffer);
        int2 = ByteUtils.bytesToInt(buffer);
    }

    @Override
    public ByteBuffer writeKeyData() {
        ByteBuffer s = ByteUtils.charToBytes(stringValue);

        // Sized from the encoded string's limit plus two four-byte ints: an encoding with limit 10
        // gives 18 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8 + s.limit());

        buffer.put(ByteUtils.intToBytes(int1));
        buffer.put(s);
        buffer.put(ByteUtils.intToBytes(int2));

        // Rewinds so the caller reads from the first int.
        buffer.rewind();

        return buffer;
    }
}
