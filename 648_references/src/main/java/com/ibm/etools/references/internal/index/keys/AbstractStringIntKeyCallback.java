/*
 * Keeps the database's string pool counts in step with stored keys whose bytes start with a pooled
 * string id: one use is added or dropped.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyLifecycleCallback;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;

public class AbstractStringIntKeyCallback<K extends Key> implements KeyLifecycleCallback<K>{

    @Override
    public void decrement(ByteBuffer key) {
        // Reads from the buffer's current position, so the caller must leave it at the id.
        int sId = key.getInt();
        ReferenceManager.getReferenceManager().getDatabase().removeString(sId);
    }

    @Override
    public void increment(ByteBuffer key) {
        int sId = key.getInt();
        ReferenceManager.getReferenceManager().getDatabase().incString(sId);
    }

}
