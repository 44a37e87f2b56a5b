package com.ibm.etools.marshall.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Binary integer runtime. Sign codings (MarshallParms.getSignCoding): 0 two's complement, 1 ones'
 * complement, 2 sign and magnitude, 3 unsigned binary, 4 unsigned decimal (not supported here).
 * Unsigned fields (signed false or coding 3) hold the plain binary magnitude. Values that do not
 * fit the field raise IllegalArgumentException. A virtual decimal point scales the value by
 * 10^point; digits below it are dropped.
 */
public class MarshallIntegerUtils {

	private MarshallIntegerUtils() {
	}

	public static void marshallOneByteIntegerIntoBuffer(byte value, byte[] buffer, int startingOffset, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 1, true, true, signCoding);
	}

	public static void marshallOneByteUnsignedIntegerIntoBuffer(short value, byte[] buffer, int startingOffset, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 1, false, true, signCoding);
	}

	public static void marshallTwoByteIntegerIntoBuffer(short value, byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 2, true, isBigEndian, signCoding);
	}

	public static void marshallTwoByteUnsignedIntegerIntoBuffer(int value, byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 2, false, isBigEndian, signCoding);
	}

	public static void marshallFourByteIntegerIntoBuffer(int value, byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 4, true, isBigEndian, signCoding);
	}

	public static void marshallFourByteUnsignedIntegerIntoBuffer(long value, byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 4, false, isBigEndian, signCoding);
	}

	public static void marshallEightByteIntegerIntoBuffer(long value, byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		store(BigInteger.valueOf(value), buffer, startingOffset, 8, true, isBigEndian, signCoding);
	}

	public static void marshallOneByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset,
			boolean signed, int signCoding, int virtualDecimalPoint) {
		store(value.movePointRight(virtualDecimalPoint).toBigInteger(), buffer, startingOffset, 1, signed, true, signCoding);
	}

	public static void marshallTwoByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset,
			boolean signed, boolean isBigEndian, int signCoding, int virtualDecimalPoint) {
		store(value.movePointRight(virtualDecimalPoint).toBigInteger(), buffer, startingOffset, 2, signed, isBigEndian, signCoding);
	}

	public static void marshallFourByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset,
			boolean signed, boolean isBigEndian, int signCoding, int virtualDecimalPoint) {
		store(value.movePointRight(virtualDecimalPoint).toBigInteger(), buffer, startingOffset, 4, signed, isBigEndian, signCoding);
	}

	public static void marshallEightByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset,
			boolean signed, boolean isBigEndian, int signCoding, int virtualDecimalPoint) {
		store(value.movePointRight(virtualDecimalPoint).toBigInteger(), buffer, startingOffset, 8, signed, isBigEndian, signCoding);
	}

	public static void marshallSixteenByteIntegerIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset,
			boolean signed, boolean isBigEndian, int signCoding, int virtualDecimalPoint) {
		store(value.movePointRight(virtualDecimalPoint).toBigInteger(), buffer, startingOffset, 16, signed, isBigEndian, signCoding);
	}

	public static byte unmarshallOneByteIntegerFromBuffer(byte[] buffer, int startingOffset, int signCoding) {
		return read(buffer, startingOffset, 1, true, true, signCoding).byteValue();
	}

	public static short unmarshallOneByteUnsignedIntegerFromBuffer(byte[] buffer, int startingOffset, int signCoding) {
		return read(buffer, startingOffset, 1, false, true, signCoding).shortValue();
	}

	public static short unmarshallTwoByteIntegerFromBuffer(byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		return read(buffer, startingOffset, 2, true, isBigEndian, signCoding).shortValue();
	}

	public static int unmarshallTwoByteUnsignedIntegerFromBuffer(byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		return read(buffer, startingOffset, 2, false, isBigEndian, signCoding).intValue();
	}

	public static int unmarshallFourByteIntegerFromBuffer(byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		return read(buffer, startingOffset, 4, true, isBigEndian, signCoding).intValue();
	}

	public static long unmarshallFourByteUnsignedIntegerFromBuffer(byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		return read(buffer, startingOffset, 4, false, isBigEndian, signCoding).longValue();
	}

	/** Unsigned binary values above Long.MAX_VALUE wrap to negative longs. */
	public static long unmarshallEightByteIntegerFromBuffer(byte[] buffer, int startingOffset, boolean isBigEndian, int signCoding) {
		return read(buffer, startingOffset, 8, true, isBigEndian, signCoding).longValue();
	}

	public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int startingOffset, int size, boolean signed,
			boolean isBigEndian, int signCoding, int virtualDecimalPoint) {
		return new BigDecimal(read(buffer, startingOffset, size, signed, isBigEndian, signCoding), virtualDecimalPoint);
	}

	private static void store(BigInteger value, byte[] buffer, int offset, int size, boolean signed,
			boolean isBigEndian, int signCoding) {
		int bits = size * 8;
		BigInteger modulus = BigInteger.ONE.shiftLeft(bits);
		BigInteger raw;
		boolean fits;
		if (!signed || signCoding == 3) {
			fits = value.signum() >= 0 && value.bitLength() <= bits;
			raw = value;
		} else {
			checkCoding(signCoding);
			fits = (signCoding == 0 ? value.bitLength() : value.abs().bitLength()) <= bits - 1;
			if (value.signum() >= 0)
				raw = value;
			else if (signCoding == 0)
				raw = modulus.add(value);
			else if (signCoding == 1)
				raw = modulus.subtract(BigInteger.ONE).add(value);
			else
				raw = BigInteger.ONE.shiftLeft(bits - 1).subtract(value);
		}
		if (!fits)
			throw new IllegalArgumentException(MarshallResource.instance().getString(
					"MARSHRT_INT_VALUE_OUT_OF_RANGE", value.toString())); //$NON-NLS-1$
		for (int i = 0; i < size; i++) {
			byte b = (byte) raw.shiftRight(8 * i).intValue(); // i-th least significant byte
			buffer[offset + (isBigEndian ? size - 1 - i : i)] = b;
		}
	}

	private static BigInteger read(byte[] buffer, int offset, int size, boolean signed, boolean isBigEndian,
			int signCoding) {
		byte[] bigEndian = new byte[size];
		for (int i = 0; i < size; i++)
			bigEndian[i] = buffer[offset + (isBigEndian ? i : size - 1 - i)];
		BigInteger raw = new BigInteger(1, bigEndian);
		int bits = size * 8;
		if (!signed || signCoding == 3 || !raw.testBit(bits - 1))
			return raw;
		checkCoding(signCoding);
		if (signCoding == 0)
			return raw.subtract(BigInteger.ONE.shiftLeft(bits));
		if (signCoding == 1)
			return raw.subtract(BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE));
		return BigInteger.ONE.shiftLeft(bits - 1).subtract(raw);
	}

	private static void checkCoding(int signCoding) {
		if (signCoding < 0 || signCoding > 2)
			throw new IllegalArgumentException(MarshallResource.instance().getString(
					"MARSHRT_INT_SIGN_CODING_NOT_SUPPORTED", Integer.toString(signCoding))); //$NON-NLS-1$
	}
}
