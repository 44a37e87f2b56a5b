/*
 * Orders stored keys in two buffer layouts, pooled (string id, int) and inline (unsigned-short
 * count, chars, int), resolving pooled strings from the reference database and caching them on
 * each KeyInfo. Equal pool ids compare by int alone; mixed pairs compare chars against the inline
 * buffer; string ties fall to the int, with -1 lowest.
 */
package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;
import com.ibm.etools.references.internal.bplustree.tree.Key;
import com.ibm.etools.references.internal.bplustree.tree.KeyInfo;
import com.ibm.etools.references.management.ReferenceManager;

import java.nio.ByteBuffer;
import java.util.Comparator;

import org.eclipse.core.runtime.Assert;

public class StringIntComparatorPooled<K extends Key> implements Comparator<KeyInfo<K>> {

	public int compare(KeyInfo<K> k1info, KeyInfo<K> k2info) {
		ByteBuffer key1 = k1info.getActual();
		ByteBuffer key2 = k2info.getActual();
		
		// Get if pooled or not
		boolean isPooled1 = true;
		// A KeyInfo with no key object is treated as pooled, so its buffer must begin with a
		// string id.
		if (k1info.getKey() != null) {
			isPooled1 = ((AbstractStringIntLinkKey)k1info.getKey()).isPooled();
		}
		boolean isPooled2 = true;
		if (k2info.getKey() != null) {
			isPooled2 = ((AbstractStringIntLinkKey)k2info.getKey()).isPooled();
		}
		
		int compareTo;
		
		if (isPooled1 && isPooled2) {
			// Both are pooled, this assumes they both represent the same type!!
			// Get int value
			int k1sId = ByteUtils.bytesToInt(key1);
			// Each read advances its buffer by four bytes, leaving it at the key's int for the
			// later compareInts(key1, key2).
			int k2sId = ByteUtils.bytesToInt(key2);
			
			// If the ids are the same we don't need to compare strings, just the ints
			if (k1sId == k2sId) {
				return KeyUtil.compareInts(key1, key2);
			}
			
			// Get strings
			char [] s1 = null;
			// The resolved chars are cached on the KeyInfo, so repeated comparisons against the
			// same entry query the database only once.
			s1 = (char[]) k1info.getCachedObject();
			if (s1 == null) {
				s1 = ReferenceManager.getReferenceManager().getDatabase().getChars(k1sId);
				k1info.setCachedObject(s1);
			}
			Assert.isNotNull(s1, "Could not get string for: " + k1sId); //$NON-NLS-1$

			char [] s2 = null;
			s2 = (char[]) k2info.getCachedObject();
			if (s2 == null) {
				s2 = ReferenceManager.getReferenceManager().getDatabase().getChars(k2sId);
				k2info.setCachedObject(s2);
			}
			Assert.isNotNull(s2, "Could not get string for: " + k2sId); //$NON-NLS-1$
			
			// Compare the strings
			compareTo = KeyUtil.compareStrings(s1, s2);
			if (compareTo == 0) {
				compareTo = KeyUtil.compareInts(key1, key2);
			}
		}
		else if (!isPooled1 && !isPooled2) {
			// Two inline keys are refused here; that layout is what StringIntComparator reads.
			throw new UnsupportedOperationException("This comparator only deals with pooled"); //$NON-NLS-1$
		}
		else {

			char[] k1chars = null;
			int k1size;
			// Only a pooled side gets a char array, and the assert rejects a null one, so exactly
			// one of k1chars and k2chars is non-null below.
			if (isPooled1) {
				// Get int value
				int k1sId = ByteUtils.bytesToInt(key1);

				// Get string
				k1chars = (char[]) k1info.getCachedObject();
				if (k1chars == null) {
					k1chars = ReferenceManager.getReferenceManager().getDatabase().getChars(k1sId);
					k1info.setCachedObject(k1chars);
				}
				Assert.isNotNull(k1chars, "Could not get string for: " + k1sId); //$NON-NLS-1$

				k1size = k1chars.length;
			}
			else {
				// Get size of string
				k1size = ByteUtils.bytesToUnsignedShort(key1);
			}
			
			char[] k2chars = null;
			int k2size;
			if (isPooled2) {
				// Get int value
				int k2sId = ByteUtils.bytesToInt(key2);

				// Get string
				k2chars = (char[]) k2info.getCachedObject();
				if (k2chars == null) {
					k2chars = ReferenceManager.getReferenceManager().getDatabase().getChars(k2sId);
					k2info.setCachedObject(k2chars);
				}
				Assert.isNotNull(k2chars, "Could not get string for: " + k2sId); //$NON-NLS-1$

				k2size = k2chars.length;
			}
			else {
				// Get size of string
				k2size = ByteUtils.bytesToUnsignedShort(key2);
			}

			// The inline buffer is read through a char view starting after its length prefix,
			// which leaves its position there.
			if (k1chars != null) {
				compareTo = KeyUtil.compareStrings(k1chars, k1size, key2, k2size);
			}
			else {
				compareTo = KeyUtil.compareStrings(key1, k1size, k2chars, k2size);
			}
			if (compareTo == 0) {
				if (isPooled1) {
					// A negative offset leaves the pooled buffer at its int; offset 0 moves the
					// inline one to 2 + 2*size, e.g. byte 10 for four chars.
					compareTo = KeyUtil.compareInts(key1, k1size, -1, key2, k2size, 0);
				}
				else {
					compareTo = KeyUtil.compareInts(key1, k1size, 4, key2, k2size, -1);
				}
			}
		}
		return compareTo;
	}
	
}
