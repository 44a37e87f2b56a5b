package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.ConversionUtils;
import com.ibm.etools.marshall.util.MarshallPackedDecimalUtils;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Static helpers that write Java numbers into packed decimal fields of a byte buffer and read them
 * back. The field length and the sign and decimal settings come from the two type descriptors.
 */
public class MarshallPackedDecimal {
	private static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved."
			.intern();

	// methods containing type descriptors

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(double value,
			byte[] buffer, int startingOffset, PackedDecimalTD typeDescriptor,
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Going through the string form keeps the decimal digits as printed
		BigDecimal bd = new BigDecimal(Double.toString(value));
		// Double.toString gives the shortest decimal that round-trips, so 0.1 becomes 0.1 and not
		// the long binary expansion that new BigDecimal(double) would produce.
		marshallPackedDecimalIntoBuffer(bd, buffer, startingOffset, typeDescriptor, instanceTD);
	}

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(float value,
			byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Going through the string form keeps the decimal digits as printed
		BigDecimal bd = new BigDecimal(Float.toString(value));
		// Float.toString keeps float precision, so 0.1f becomes 0.1 and not 0.100000001490116...
		marshallPackedDecimalIntoBuffer(bd, buffer, startingOffset, typeDescriptor, instanceTD);

	}

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(BigInteger value,
			byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		BigDecimal bd = new BigDecimal(value);
		marshallPackedDecimalIntoBuffer(bd, buffer, startingOffset, typeDescriptor, instanceTD);

	}

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */
	public static void marshallPackedDecimalIntoBuffer(BigDecimal value, byte[] buffer,
			int startingOffset, PackedDecimalTD typeDescriptor,
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {

		// The size is evaluated straight from the instance's size formula. Unlike
		// MarshallParms.getSize, it is not checked for being set and is not converted from bits.
		int size = ConversionUtils.evaluateFormula(instanceTD.getSize());
		int virtualDecimalPoint = typeDescriptor.getVirtualDecimalPoint();
		boolean signed = typeDescriptor.getSigned();
		// The virtual decimal point is passed on, so the scale of value is interpreted against it
		// by the utility.
		MarshallPackedDecimalUtils.marshallPackedDecimalIntoBuffer(
								value, buffer, startingOffset, size, signed, virtualDecimalPoint);
	}
	
	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(byte value,
			byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Widening to long keeps the exact value, so byte, short and int all share the long path.
		marshallPackedDecimalIntoBuffer((long) value, buffer, startingOffset, typeDescriptor, instanceTD);
	}

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(short value,
			byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		marshallPackedDecimalIntoBuffer((long) value, buffer, startingOffset, typeDescriptor, instanceTD);
	}

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(int value,
			byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		marshallPackedDecimalIntoBuffer((long) value, buffer, startingOffset, typeDescriptor, instanceTD);
	}

	/**
	 * This converter marshalls a number into a byte array at the specified
	 * starting offset
	 */

	public static void marshallPackedDecimalIntoBuffer(long value,
			byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// The long path passes no virtual decimal point, so the value is written as a whole number
		// of digits.
		int size = ConversionUtils.evaluateFormula(instanceTD.getSize());
		boolean signed = typeDescriptor.getSigned();
		MarshallPackedDecimalUtils.marshallPackedDecimalIntoBuffer(
								value, buffer, startingOffset, size, signed);
	}

	public static byte unmarshalByteFromBuffer(byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		byte result;
		// This narrowing cast keeps only the low 8 bits of the long. A decoded 300 becomes 44, and
		// no range error is raised.
		result = (byte)unmarshalLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}

	public static short unmarshalShortFromBuffer(byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		short result;
		// This narrowing cast keeps only the low 16 bits, so values outside the short range wrap
		// around silently.
		result = (short)unmarshalLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}

	public static int unmarshalIntFromBuffer(byte[] buffer, int startingOffset, 
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		int result;
		// This narrowing cast keeps only the low 32 bits, so values outside the int range wrap
		// around silently.
		result = (int)unmarshalLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}
	
	public static long unmarshalLongFromBuffer(byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		long result = 0;
		int size = ConversionUtils.evaluateFormula(instanceTD.getSize());
		// Only the size reaches the decoder. The virtual decimal point and the signed flag are not
		// applied on this path.
		result = MarshallPackedDecimalUtils.unmarshallLongFromBuffer(buffer, startingOffset, size);
		return result;
	}
	
	public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer,
			int startingOffset, PackedDecimalTD typeDescriptor, 
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		int size = ConversionUtils.evaluateFormula(instanceTD.getSize());
		int virtualDecimalPoint = typeDescriptor.getVirtualDecimalPoint();
		// The virtual decimal point sets the scale of the result. Digits 12345 with a point of 2
		// are read as 123.45.
		BigDecimal result = MarshallPackedDecimalUtils.unmarshallBigDecimalFromBuffer(buffer, startingOffset, size, virtualDecimalPoint);
		return result;
	}
	
	public static BigInteger unmarshallBigIntegerFromBuffer(byte[] buffer,
			int startingOffset, PackedDecimalTD typeDescriptor, 
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// toBigInteger drops the fraction toward zero, so 123.45 becomes 123 and -1.9 becomes -1.
		BigInteger result = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD).toBigInteger();
		return result;
	}
	
	public static double unmarshallDoubleFromBuffer(byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Converting to double can lose digits beyond double precision for long fields.
		double result = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD).doubleValue();
		return result;
	}
	public static float unmarshallFloatFromBuffer(byte[] buffer, int startingOffset,
			PackedDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Converting to float keeps only about 7 significant digits.
		float result = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD).floatValue();
		return result;
	}



}
