package com.ibm.etools.marshall.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * External (zoned) decimal runtime: one byte per digit. Sign formats (MarshallParms.getSignFormat):
 * 0 leading and 1 trailing (sign in the zone of the first or last digit), 2 leading separate and
 * 3 trailing separate (a '+' or '-' byte of its own, not counted as a digit). Unsigned fields pass
 * -1. External decimal signs (MarshallParms.getExternalDecimalSign): 0 EBCDIC (digits 0xF0-0xF9,
 * zone C plus, D minus), 1 EBCDIC custom (ASCII digits; the signed digit is the ASCII character of
 * the EBCDIC signed digit, '{' 'A'-'I' plus, '}' 'J'-'R' minus), 2 ASCII (digits 0x30-0x39, zone 7
 * minus). A virtual decimal point scales the value by 10^point; digits below it are dropped.
 */
public class MarshallExternalDecimalUtils {

	private static final String EBCDIC_CUSTOM_PLUS = "{ABCDEFGHI"; //$NON-NLS-1$
	private static final String EBCDIC_CUSTOM_MINUS = "}JKLMNOPQR"; //$NON-NLS-1$

	private MarshallExternalDecimalUtils() {
	}

	public static void marshallExternalDecimalIntoBuffer(BigDecimal value, byte[] buffer, int startingOffset, int size,
			boolean signed, int virtualDecimalPoint, int signFormat, int externalDecimalSign) {
		store(value.movePointRight(virtualDecimalPoint).toBigInteger(), buffer, startingOffset, size, signed, signFormat,
				externalDecimalSign);
	}

	public static void marshallExternalDecimalIntoBuffer(long value, byte[] buffer, int startingOffset, int size,
			boolean signed, int signFormat, int externalDecimalSign) {
		store(BigInteger.valueOf(value), buffer, startingOffset, size, signed, signFormat, externalDecimalSign);
	}

	public static long unmarshallLongFromBuffer(byte[] buffer, int startingOffset, int size, boolean signed,
			int signFormat, int externalDecimalSign) {
		return read(buffer, startingOffset, size, signed, signFormat, externalDecimalSign).longValue();
	}

	public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int startingOffset, int size, boolean signed,
			int virtualDecimalPoint, int signFormat, int externalDecimalSign) {
		return new BigDecimal(read(buffer, startingOffset, size, signed, signFormat, externalDecimalSign), virtualDecimalPoint);
	}

	private static void store(BigInteger value, byte[] buffer, int offset, int size, boolean signed, int signFormat,
			int sign) {
		checkSign(sign);
		boolean negative = value.signum() < 0;
		boolean separate = signed && (signFormat == 2 || signFormat == 3);
		int digitCount = separate ? size - 1 : size;
		String digits = value.abs().toString();
		if (digits.length() > digitCount || (negative && !signed))
			throw new IllegalArgumentException(MarshallResource.instance().getString(
					"MARSHRT_EXTDEC_VALUE_TOO_BIG", value.toString())); //$NON-NLS-1$
		int first = (separate && signFormat == 2) ? offset + 1 : offset;
		int pad = digitCount - digits.length();
		for (int i = 0; i < digitCount; i++)
			buffer[first + i] = (byte) ((sign == 0 ? 0xF0 : 0x30) + (i < pad ? 0 : digits.charAt(i - pad) - '0'));
		if (!signed)
			return;
		if (separate) {
			byte signByte = (byte) (sign == 0 ? (negative ? 0x60 : 0x4E) : (negative ? '-' : '+'));
			buffer[signFormat == 2 ? offset : offset + size - 1] = signByte;
		} else {
			int at = (signFormat == 0) ? first : first + digitCount - 1;
			int digit = buffer[at] & 0x0F;
			if (sign == 0)
				buffer[at] = (byte) ((negative ? 0xD0 : 0xC0) | digit);
			else if (sign == 1)
				buffer[at] = (byte) (negative ? EBCDIC_CUSTOM_MINUS : EBCDIC_CUSTOM_PLUS).charAt(digit);
			else if (negative)
				buffer[at] = (byte) (0x70 | digit);
		}
	}

	private static BigInteger read(byte[] buffer, int offset, int size, boolean signed, int signFormat, int sign) {
		checkSign(sign);
		boolean separate = signed && (signFormat == 2 || signFormat == 3);
		int first = (separate && signFormat == 2) ? offset + 1 : offset;
		int digitCount = separate ? size - 1 : size;
		int signAt = !signed ? -1 : separate ? (signFormat == 2 ? offset : offset + size - 1)
				: (signFormat == 0 ? first : first + digitCount - 1);
		boolean negative = false;
		StringBuffer digits = new StringBuffer(digitCount + 1);
		for (int i = first; i < first + digitCount; i++) {
			int b = buffer[i] & 0xFF;
			int digit = b & 0x0F;
			if (i == signAt && sign == 1) {
				int plus = EBCDIC_CUSTOM_PLUS.indexOf(b);
				int minus = EBCDIC_CUSTOM_MINUS.indexOf(b);
				negative = minus >= 0;
				digit = negative ? minus : plus >= 0 ? plus : digit;
			} else if (i == signAt) {
				int zone = b >> 4;
				negative = sign == 0 ? (zone == 0xD || zone == 0xB) : zone == 0x7;
			}
			if (digit > 9)
				throw new IllegalArgumentException(MarshallResource.instance().getString(
						"MARSHRT_EXTDEC_DATA_NOT_VALID", Integer.toString(i - offset))); //$NON-NLS-1$
			digits.append((char) ('0' + digit));
		}
		if (separate) {
			int b = buffer[signAt] & 0xFF;
			negative = sign == 0 ? b == 0x60 : b == '-';
		}
		BigInteger result = new BigInteger(digits.toString());
		return negative ? result.negate() : result;
	}

	private static void checkSign(int sign) {
		if (sign < 0 || sign > 2)
			throw new IllegalArgumentException(MarshallResource.instance().getString(
					"MARSHRT_EXTDEC_SIGN_NOT_VALID", Integer.toString(sign))); //$NON-NLS-1$
	}
}
