/*
 * Orders stored keys by the first int, then the string, then the second int, where a key's string
 * is either a pooled id or inline chars. Pooled strings come from the reference manager's database
 * and are kept as each KeyInfo's cached object, so later comparisons of the same KeyInfo skip the
 * lookup. One pooled key against one inline key is handled; two inline keys throw.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;
import java.util.Comparator;

import org.eclipse.core.runtime.Assert;

public class IntStringIntComparatorPooled<K extends Key> implements Comparator<KeyInfo<K>> {
    @Override
    public int compare(KeyInfo<K> k1info, KeyInfo<K> k2info) {

        ByteBuffer key1 = k1info.getActual();
        ByteBuffer key2 = k2info.getActual();

        // Compares the leading ints. The reads below rely on both buffers having moved past them.
        int compareTo = KeyUtil.compareInts(key1, key2);
        if (compareTo == 0) {
            boolean isPooled1 = true;
            // A KeyInfo with no decoded key counts as pooled, so its bytes are read as a string
            // id.
            if (k1info.getKey() != null) {
                isPooled1 = ((AbstractIntStringPathIntKey) k1info.getKey()).isPooled();
            }
            boolean isPooled2 = true;
            if (k2info.getKey() != null) {
                isPooled2 = ((AbstractIntStringPathIntKey) k2info.getKey()).isPooled();
            }

            if (isPooled1 && isPooled2) {
                // Compare the string
            	char[] s1 = null;
                int k1sId = ByteUtils.bytesToInt(key1);
                int k2sId = ByteUtils.bytesToInt(key2);
                
                // Equal ids name the same pooled string, so only the second ints remain. For
                // example, ids 12 and 12 skip both lookups.
                if(k1sId == k2sId){
                	// same string and first int, compare the second int
                	return KeyUtil.compareInts(key1, key2);
                }

                // The cache is filled on first use and reused afterwards, and is expected to hold
                // this KeyInfo's char array.
                s1 = (char[]) k1info.getCachedObject();
                if (s1 == null) {
                    s1 = ReferenceManager.getReferenceManager().getDatabase().getChars(k1sId);
                    k1info.setCachedObject(s1);
                }
                // Throws an AssertionFailedException naming the id when the database has no string
                // for it, rather than comparing null.
                Assert.isNotNull(s1, "Could not get string for: " + k1sId);

                char[] s2 = null;
                s2 = (char[]) k2info.getCachedObject();
                if (s2 == null) {
                    s2 = ReferenceManager.getReferenceManager().getDatabase().getChars(k2sId);
                    k2info.setCachedObject(s2);
                }
                Assert.isNotNull(s2, "Could not get string for: " + k2sId);

                compareTo = KeyUtil.compareStrings(s1, s2);
                if (compareTo == 0) {
                    // Both buffers now sit at their second ints.
                    compareTo = KeyUtil.compareInts(key1, key2);
                }
            } else if (!isPooled1 && !isPooled2) {
                // Two inline keys belong with IntStringIntComparator; this comparator refuses
                // them.
                throw new UnsupportedOperationException("This comparator only deals with pooled");
            } else {
            	
                char[] k1chars = null;
                int k1size;
                if(isPooled1){
                    int k1sId = ByteUtils.bytesToInt(key1);
                    k1chars = (char[]) k1info.getCachedObject();
                    if (k1chars == null) {
                        k1chars = ReferenceManager.getReferenceManager().getDatabase().getChars(k1sId);
                        k1info.setCachedObject(k1chars);
                    }
                    Assert.isNotNull(k1chars, "Could not get string for: " + k1sId);
                    // For a pooled key the size is the pooled char count. An inline key reads its
                    // unsigned short length from its bytes.
                    k1size = k1chars.length;
                }else{
                	k1size = ByteUtils.bytesToUnsignedShort(key1);
                }

                char[] k2chars = null;
                int k2size;
                if(isPooled2){
                    int k2sId = ByteUtils.bytesToInt(key2);
                    k2chars = (char[]) k2info.getCachedObject();
                    if (k2chars == null) {
                        k2chars = ReferenceManager.getReferenceManager().getDatabase().getChars(k2sId);
                        k2info.setCachedObject(k2chars);
                    }
                    Assert.isNotNull(k2chars, "Could not get string for: " + k2sId);
                    k2size = k2chars.length;
                }else{
                    k2size = ByteUtils.bytesToUnsignedShort(key2);
                }

                // Exactly one side is pooled here, so that side's chars are in hand and the other
                // side is compared straight from its buffer.
                if(k1chars != null){
                    compareTo = KeyUtil.compareStrings(k1chars, k1size, key2, k2size);
                }else{
                    compareTo = KeyUtil.compareStrings(key1, k1size, k2chars, k2size);
                }
                
                if (compareTo == 0) {
                    if(isPooled1){
                        compareTo = KeyUtil.compareInts(key1, k1size, -1, key2, k2size, 4);
                    }else{
                        compareTo = KeyUtil.compareInts(key1, k1size, 4, key2, k2size, -1);
                    }
                }
            }
        }
        return compareTo;
    }
}
