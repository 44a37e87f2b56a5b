package com.ibm.etools.references.internal.index.keys;

import com.ibm.etools.references.internal.bplustree.db.IntArray;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Assert;

public class KeyUtil {
	/**
	 * Compare string with length
	 * 
	 * @param key1
	 * @param k1size
	 * @param key2
	 * @param k2size
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareStrings(char[] key1, int k1size, char[] key2, int k2size) {
		int lim = Math.min(k1size, k2size);
		for (int k = 0; k < lim; k++) {
			char k1c = key1[k];
			char k2c = key2[k];
			if (k1c != k2c) {
				// Char subtraction cannot overflow since both values lie in 0..65535, so the sign
				// gives the order; comparison is by UTF-16 code unit, not locale.
				return k1c - k2c;
			}
		}
		// When one string is a prefix of the other, the shorter sorts first; equal lengths mean
		// equal strings.
		return k1size - k2size;
	}

	/**
	 * Compare strings with length, retrieves string from buffer position based on length
	 * 
	 * @param key1 buffer with string at the current position
	 * @param k1size length of string
	 * @param key2 buffer with string at the current position
	 * @param k2size length of string
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareStrings(ByteBuffer key1, int k1size, ByteBuffer key2, int k2size) {
		int lim = Math.min(k1size, k2size);
		// The char views start at each buffer's current position and advance independently, so the
		// caller's buffer positions are left unchanged.
		CharBuffer k1buf = key1.asCharBuffer();
		CharBuffer k2buf = key2.asCharBuffer();
		for (int k = 0; k < lim; k++) {
			char k1c = k1buf.get();
			char k2c = k2buf.get();
			if (k1c != k2c) {
				return k1c - k2c;
			}
		}
		return k1size - k2size;
	}

	/**
	 * Compare string with length
	 * 
	 * @param k1chars
	 * @param k1size
	 * @param key2 buffer with string at the current position
	 * @param k2size length of string
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareStrings(char[] k1chars, int k1size, ByteBuffer key2, int k2size) {
		int lim = Math.min(k1size, k2size);
		char[] k1buf = k1chars;
		CharBuffer k2buf = key2.asCharBuffer();
		for (int k = 0; k < lim; k++) {
			char k1c = k1buf[k];
			char k2c = k2buf.get();
			if (k1c != k2c) {
				return k1c - k2c;
			}
		}
		return k1size - k2size;
	}

	/**
	 * Compare string with length
	 * 
	 * @param key1 buffer with string at the current position
	 * @param k1size length of string
	 * @param k2chars
	 * @param k2size
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareStrings(ByteBuffer key1, int k1size, char[] k2chars, int k2size) {
		int lim = Math.min(k1size, k2size);
		CharBuffer k1buf = key1.asCharBuffer();
		char[] k2buf = k2chars;
		for (int k = 0; k < lim; k++) {
			char k1c = k1buf.get();
			char k2c = k2buf[k];
			if (k1c != k2c) {
				return k1c - k2c;
			}
		}
		return k1size - k2size;
	}

	/**
	 * Compare two buffers with strings and then int values following the strings.
	 * 
	 * @param key1 buffer
	 * @param k1size 
	 * @param k1offset
	 * @param key2 buffer 
	 * @param k2size 
	 * @param k2offset
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareInts(ByteBuffer key1, int k1size, int k1offset, ByteBuffer key2, int k2size, int k2offset) {
		if (k1offset >= 0) {
			// Skips the 2-byte length prefix and the string's chars (2 bytes each) to reach the
			// int, e.g. size 3 with offset 0 gives position 8. A negative offset leaves the buffer
			// where it already is.
			key1.position(2 + Math.max(0, k1size * 2) + k1offset);
		}
		if (k2offset >= 0) {
			key2.position(2 + Math.max(0, k2size * 2) + k2offset);
		}

		// Both buffers are consumed by four bytes each.
		return compareInts(key1, key2);
	}

	
	/**
	 * Compare the ints in the passed buffers at their current position
	 * @param key1
	 * @param key2
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareInts(ByteBuffer key1, ByteBuffer key2) {
		int k1int = key1.getInt();
		int k2int = key2.getInt();

		// -1 sorts before every other value
		if (k1int == -1 && k2int != -1) {
			return -1;
		}
		else if (k1int == -1 && k2int == -1) {
			return 0;
		}
		else if (k1int != -1 && k2int == -1) {
			return 1;
		}
		// Explicit comparison avoids the overflow that subtracting two arbitrary ints could
		// produce.
		return k1int < k2int ? -1 : k1int == k2int ? 0 : 1;
	}


	/**
	 * Compare two strings
	 * @param key1
	 * @param key2
	 * @return < 0, = 0, > 0 as per normal
	 */
	public static int compareStrings(char[] key1, char[] key2) {
		// Both arrays must be non-null; a null array throws.
		return compareStrings(key1, key1.length, key2, key2.length);
	}

	/**
	 * Iterates over the entries creating an array of the ids stored in their values.
	 * @param entries entries whose values hold the ids
	 * @param size expected number of entries, or negative if unknown
	 * @return array of ids
	 */
	public static <K extends LinkKey> int[] getIds(Iterator<Map.Entry<K, byte[]>> entries, int size) {
		// With a known size the array is allocated exactly; more entries than size throws an index
		// exception before the assertion is reached, fewer fails the assertion.
		if (size >= 0) {
			int[] ints = new int[size];

			int count = 0;
			while (entries.hasNext()) {
				Map.Entry<K, byte[]> entry = entries.next();
				// Each value must hold at least the four bytes of an int id.
				int id = ByteUtils.bytesToInt(entry.getValue());
				ints[count++] = id;
			}

			Assert.isTrue(count == size, "Count " + count + " does not match size " + size); //$NON-NLS-1$ //$NON-NLS-2$
			
			return ints;
		}
		else {
			IntArray ints = new IntArray();
			while (entries.hasNext()) {
				Map.Entry<K, byte[]> entry = entries.next();
				int id = ByteUtils.bytesToInt(entry.getValue());
				ints.add(id);
			}
			return ints.toArray();
		}
	}
}
