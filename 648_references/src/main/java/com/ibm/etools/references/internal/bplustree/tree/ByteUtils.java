package com.ibm.etools.references.internal.bplustree.tree;

import java.nio.ByteBuffer;

/**
 * Conversions between values and the big-endian byte layouts used by the index files.
 * 
 * Every <code>xxxToBytes</code> method returns a buffer positioned at 0 whose limit is the number
 * of bytes written; every <code>bytesToXxx</code> method reads at the buffer's position and
 * advances it. Record ids are 32-bit ints made of two unsigned shorts: the extent id in the high
 * half and the slot id in the low half. Strings are an unsigned short length followed by UTF-16
 * chars; a null string has the length 0xFFFF.
 */
public final class ByteUtils {

	/** Length written for a null string or char array. */
	public static final int NULL_LENGTH = 0xFFFF;

	private ByteUtils() {
	}

	public static ByteBuffer intToBytes(int value) {
		ByteBuffer b = ByteBuffer.allocate(4);
		b.putInt(value);
		b.rewind();
		return b;
	}

	public static int bytesToInt(ByteBuffer buffer) {
		return buffer.getInt();
	}

	public static int bytesToInt(byte[] bytes) {
		return ByteBuffer.wrap(bytes).getInt();
	}

	public static ByteBuffer unsignedShortToBytes(int value) {
		ByteBuffer b = ByteBuffer.allocate(2);
		b.putShort((short) value);
		b.rewind();
		return b;
	}

	public static int bytesToUnsignedShort(ByteBuffer buffer) {
		return buffer.getShort() & 0xFFFF;
	}

	public static ByteBuffer booleanToBytes(boolean value) {
		ByteBuffer b = ByteBuffer.allocate(1);
		b.put((byte) (value ? 1 : 0));
		b.rewind();
		return b;
	}

	public static boolean bytesToBoolean(ByteBuffer buffer) {
		return buffer.get() != 0;
	}

	/**
	 * Splits an id into its two unsigned shorts: [0] the high half (extent), [1] the low half
	 * (slot). -1 gives {0xFFFF, 0xFFFF}.
	 */
	public static int[] intToUnsignedShorts(int value) {
		return new int[] { (value >>> 16) & 0xFFFF, value & 0xFFFF };
	}

	public static int doubleUnsignedShortToInt(int high, int low) {
		return ((high & 0xFFFF) << 16) | (low & 0xFFFF);
	}

	public static int intToSecondUnsignedShort(int value) {
		return value & 0xFFFF;
	}

	/**
	 * Bytes needed to store the chars with {@link #charToBytes(char[])}.
	 */
	public static int storageSize(char[] chars) {
		return 2 + (chars == null ? 0 : chars.length * 2);
	}

	public static ByteBuffer charToBytes(char[] chars) {
		ByteBuffer b = ByteBuffer.allocate(storageSize(chars));
		if (chars == null) {
			b.putShort((short) NULL_LENGTH);
		}
		else {
			if (chars.length >= NULL_LENGTH) {
				throw new IllegalArgumentException("String too long to store: " + chars.length); //$NON-NLS-1$
			}
			b.putShort((short) chars.length);
			b.asCharBuffer().put(chars);
		}
		b.rewind();
		return b;
	}

	public static char[] bytesToChar(ByteBuffer buffer) {
		int length = bytesToUnsignedShort(buffer);
		if (length == NULL_LENGTH) {
			return null;
		}
		char[] chars = new char[length];
		buffer.asCharBuffer().get(chars);
		buffer.position(buffer.position() + length * 2);
		return chars;
	}

	public static ByteBuffer stringToBytes(String string) {
		return charToBytes(string == null ? null : string.toCharArray());
	}

	public static String bytesToString(ByteBuffer buffer) {
		char[] chars = bytesToChar(buffer);
		return chars == null ? null : new String(chars);
	}
}
