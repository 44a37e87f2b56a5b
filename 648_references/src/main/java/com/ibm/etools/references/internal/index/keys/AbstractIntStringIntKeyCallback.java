/*
 * Keeps the database's string pool counts in step with stored keys whose bytes hold an int
 * followed by a pooled string id.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyLifecycleCallback;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;

public class AbstractIntStringIntKeyCallback<K extends Key> implements KeyLifecycleCallback<K>{

    @Override
    public void decrement(ByteBuffer key) {
        // Skips the leading four-byte int. The position is absolute, so the buffer's prior
        // position does not matter.
        key.position(4);
        int sId = key.getInt();
        ReferenceManager.getReferenceManager().getDatabase().removeString(sId);
    }

    @Override
    public void increment(ByteBuffer key) {
        key.position(4);
        int sId = key.getInt();
        ReferenceManager.getReferenceManager().getDatabase().incString(sId);
    }

}
