package com.ibm.etools.marshall.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Packed decimal runtime: a field of size bytes holds 2*size-1 decimal digits, one per half byte,
 * most significant first, and ends with a sign half byte (0xC plus, 0xD minus, 0xF unsigned; on
 * reading 0xB and 0xD mean minus, any other sign half byte plus).
 */
public class MarshallPackedDecimalUtils {

	private MarshallPackedDecimalUtils() {
	}

	/** Stores value scaled by 10^virtualDecimalPoint; digits below the virtual point are dropped. */
	public static void marshallPackedDecimalIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset,
			int size, boolean signed, int virtualDecimalPoint) throws IllegalArgumentException {
		BigInteger unscaled = value.movePointRight(virtualDecimalPoint).toBigInteger();
		store(unscaled.abs().toString(), unscaled.signum() < 0, buffer, startingOffset, size, signed);
	}

	public static void marshallPackedDecimalIntoBuffer(long value, byte[] buffer, int startingOffset,
			int size, boolean signed) throws IllegalArgumentException {
		marshallPackedDecimalIntoBuffer(BigDecimal.valueOf(value), buffer, startingOffset, size, signed, 0);
	}

	public static long unmarshallLongFromBuffer(byte[] buffer, int startingOffset, int size)
			throws IllegalArgumentException {
		return read(buffer, startingOffset, size).longValue();
	}

	public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int startingOffset, int size,
			int virtualDecimalPoint) throws IllegalArgumentException {
		return new BigDecimal(read(buffer, startingOffset, size), virtualDecimalPoint);
	}

	private static void store(String digits, boolean negative, byte[] buffer, int offset, int size, boolean signed) {
		int maxDigits = 2 * size - 1;
		if (size < 1 || digits.length() > maxDigits)
			throw new IllegalArgumentException(MarshallResource.instance().getString(
					"MARSHRT_PACKED_VALUE_TOO_BIG", (negative ? "-" : "") + digits)); //$NON-NLS-1$ //$NON-NLS-2$
		int sign = !signed ? 0xF : (negative ? 0xD : 0xC);
		// half bytes from the right: sign first, then the digits from the least significant one
		int digit = digits.length() - 1;
		for (int i = size - 1; i >= 0; i--) {
			int low = (i == size - 1) ? sign : nextDigit(digits, digit--);
			int high = nextDigit(digits, digit--);
			buffer[offset + i] = (byte) ((high << 4) | low);
		}
	}

	private static int nextDigit(String digits, int index) {
		return index >= 0 ? digits.charAt(index) - '0' : 0;
	}

	private static BigInteger read(byte[] buffer, int offset, int size) {
		StringBuffer digits = new StringBuffer(2 * size);
		for (int i = 0; i < size; i++) {
			int b = buffer[offset + i] & 0xFF;
			digits.append(checkDigit(b >> 4, buffer, offset, size));
			if (i < size - 1)
				digits.append(checkDigit(b & 0xF, buffer, offset, size));
		}
		BigInteger result = new BigInteger(digits.toString());
		int sign = buffer[offset + size - 1] & 0xF;
		return (sign == 0xD || sign == 0xB) ? result.negate() : result;
	}

	private static char checkDigit(int nibble, byte[] buffer, int offset, int size) {
		if (nibble > 9) {
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < size; i++)
				hex.append(Integer.toHexString((buffer[offset + i] & 0xFF) | 0x100).substring(1));
			throw new IllegalArgumentException(MarshallResource.instance().getString(
					"MARSHRT_PACKED_DATA_NOT_VALID", hex.toString().toUpperCase())); //$NON-NLS-1$
		}
		return (char) ('0' + nibble);
	}
}
