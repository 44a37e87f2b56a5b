/*
 * An int-string-int key whose string lives in the reference manager's database pool and is held as
 * an int id. Setting the string adds it to the pool, and getString reads it back on every call.
 * increment and decrement add or drop one use of the id. Its byte form is three four-byte ints:
 * the first int, the string id, then the second int.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;

import org.eclipse.core.runtime.Assert;

public abstract class IntStringIntKeyPooled extends AbstractIntStringPathIntKey {
    int int1;
    /**
     * -1 means no string is set. setIntStringInt may only run while the id is -1, and a null
     * string leaves it there.
     */
    int stringId = -1;
    int int2;

    @Override
    public boolean isPooled(){
        return true;
    }
    
    @Override
    public int getPooledStringId(){
        return stringId;
    }

    @Override
    public void decrement() {
        ReferenceManager.getReferenceManager().getDatabase().removeString(stringId);
    }

    @Override
    public void increment() {
        ReferenceManager.getReferenceManager().getDatabase().incString(stringId);
    }

    @Override
    public void setIntStringInt(int int1, char[] string, int int2) {
        // A second call fails this assertion, so this method assigns an id at most once per key
        // object.
        Assert.isTrue(this.stringId == -1, "Already set");
        this.int1 = int1;
        this.int2 = int2;
        this.stringId = string == null ? -1 : ReferenceManager.getReferenceManager().getDatabase().addChars(string);
    }

    @Override
    public int getInt1(){
        return int1;
    }

    @Override
    public char[] getString(){
        return ReferenceManager.getReferenceManager().getDatabase().getChars(stringId);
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
        return int1;
    }
    
    @Override
    public String toString(){
        // Prints '?' when the id has no string; otherwise it fetches from the pool twice.
        return getIndexName() + " I1[ " + int1 + " ] S[ " + (getString()==null?"?":new String(getString())) + "] I2[ " + int2 + " ]";
    }
    
    @Override
    public void readKeyData(ByteBuffer buffer) {
        int1 = ByteUtils.bytesToInt(buffer);
        // The id is taken as read, and no use is added for it here.
        stringId = ByteUtils.bytesToInt(buffer);
        int2 = ByteUtils.bytesToInt(buffer);
    }

    @Override
    public ByteBuffer writeKeyData() {
        ByteBuffer buffer = ByteBuffer.allocate(12);

        buffer.put(ByteUtils.intToBytes(int1));
        buffer.put(ByteUtils.intToBytes(stringId));
        buffer.put(ByteUtils.intToBytes(int2));

        buffer.rewind();

        return buffer;
    }
}
