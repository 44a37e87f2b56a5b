/*
 * Orders stored keys by two ints read in turn from their byte form: the first int, then the second
 * on a tie.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;

import java.nio.ByteBuffer;
import java.util.Comparator;

public class IntIntComparator<K extends Key> implements Comparator<KeyInfo<K>> {

    @Override
    public int compare(KeyInfo<K> k1info, KeyInfo<K> k2info) {
        
        ByteBuffer key1 = k1info.getActual();
        ByteBuffer key2 = k2info.getActual();
        
        // Each read advances the buffer, as IntIntLinkKey.readKeyData also relies on, so the
        // second pair of reads picks up the next four bytes. This needs getActual to return
        // buffers positioned at the key start.
        int k1id1 = ByteUtils.bytesToInt(key1);
        int k2id1 = ByteUtils.bytesToInt(key2);
        if (k1id1 == k2id1) {
            int k1id2 = ByteUtils.bytesToInt(key1);
            int k2id2 = ByteUtils.bytesToInt(key2);
            return k1id2 < k2id2 ? -1 : k1id2 == k2id2 ? 0 : 1;
        }
        return k1id1 < k2id1 ? -1 : k1id1 == k2id1 ? 0 : 1;
    }
}
