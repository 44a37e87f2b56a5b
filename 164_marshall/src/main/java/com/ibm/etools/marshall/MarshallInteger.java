/*
 * Converts Java integer values to and from raw bytes in a caller-supplied buffer, using the sizes,
 * byte order, sign coding and signedness read from an IntegerTD and a SimpleInstanceTD. The byte,
 * short and int marshal overloads widen to long, and the long path picks a fixed-width helper by
 * size and signedness. BigInteger values go through the BigDecimal path, which also handles
 * 16-byte fields and passes the virtual decimal point to its helpers. On the way back, narrower
 * primitives are cast down from the long result, and BigInteger is derived from the BigDecimal
 * result. Every parameter is read from MarshallParms again on each call, so the methods share no
 * state and can be called in any order.
 */
package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.MarshallIntegerUtils;
import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * This class contains methods for marshalling and unmarshalling data which is
 * represented as an integer type.
 */
public class MarshallInteger {
    
	//************************************************************************************************************
	// Marshall Non-Decimal Integers
	//************************************************************************************************************

	
	public static void marshallIntegerIntoBuffer(
		byte value, byte[] buffer, int startingOffset, 
		IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

		// No virtualDecimalPoint for integers
		marshallIntegerIntoBuffer((long)value, buffer, startingOffset, 
				typeDescriptor, instanceTD);
		
	}
	
	/**
	 * Widening to long keeps the sign, so -5 arrives as -5L. The chosen width comes from the
	 * instance size alone, not from the Java type passed in.
	 */
	public static void marshallIntegerIntoBuffer(
			short value, byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
			throws IllegalArgumentException {

			// No virtualDecimalPoint for integers
			marshallIntegerIntoBuffer((long)value, buffer, startingOffset,
					typeDescriptor, instanceTD);
			
		}
	
	public static void marshallIntegerIntoBuffer(
			int value, byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
			throws IllegalArgumentException {

			// No virtualDecimalPoint for integers
			marshallIntegerIntoBuffer((long)value, buffer, startingOffset,
					typeDescriptor, instanceTD);
			
		}
	
	/**
	 * No virtual decimal point is read here, so values that need a scale must go through the
	 * BigDecimal overload instead.
	 */
	public static void marshallIntegerIntoBuffer(long value, byte[] buffer,
			int startingOffset, IntegerTD typeDescriptor,
			SimpleInstanceTD instanceTD) throws IllegalArgumentException {

		int size = MarshallParms.getSize(instanceTD);
		int signCoding = MarshallParms.getSignCoding(typeDescriptor);
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		boolean signed = MarshallParms.isSigned(typeDescriptor);
        
		// Only sizes 1, 2, 4 and 8 are accepted here; any other size, 16 included, reaches the
		// default branch and throws.
		switch (size) {
		case 1: 
            // The cast keeps only the low 8 bits before the helper sees the value, so 300 is
            // passed as 44.
            if (signed) { 
			    MarshallIntegerUtils.marshallOneByteIntegerIntoBuffer(
                    (byte)value, buffer, startingOffset, signCoding);
            }
            else {
                // Unsigned one-byte values are passed as a short, which holds 0 to 255 without
                // turning negative; 200 stays 200, whereas (byte)200 would be -56.
                MarshallIntegerUtils.marshallOneByteUnsignedIntegerIntoBuffer(
                    (short)value, buffer, startingOffset, signCoding);
            }
            break;

		case 2:
            if (signed) {
			    MarshallIntegerUtils.marshallTwoByteIntegerIntoBuffer(
                    (short)value, buffer, startingOffset, isBigEndian, signCoding);
            }
            else {
                // An int holds the full unsigned two-byte range, so 40000 is passed unchanged
                // rather than wrapping as it would through a short.
                MarshallIntegerUtils.marshallTwoByteUnsignedIntegerIntoBuffer(
                    (int)value, buffer, startingOffset, isBigEndian, signCoding);
            }
            break;

		case 4:
            if (signed) {
			    MarshallIntegerUtils.marshallFourByteIntegerIntoBuffer(
                    (int)value, buffer, startingOffset, isBigEndian, signCoding);
            }
            else {
                // The long is passed as is, because unsigned four-byte values above
                // Integer.MAX_VALUE, such as 3000000000, do not fit in an int.
                MarshallIntegerUtils.marshallFourByteUnsignedIntegerIntoBuffer(
                    value, buffer, startingOffset, isBigEndian, signCoding);
            }           
            break;

		case 8:
            // No distinction between signed and unsigned quantities for this size
			MarshallIntegerUtils.marshallEightByteIntegerIntoBuffer(
                value, buffer, startingOffset, isBigEndian, signCoding);
            break;

		default:
			// The message is looked up by key, with the rejected size as text, for example "3".
			throw new IllegalArgumentException(MarshallResource.instance()
					.getString("MARSHRT_INT_SIZE_NOT_VALID", Integer.toString(size)));
		}
	}
	
	
	
	/*
	 * Marshall integer data that is being stored in a Java BigInteger object
	 * by converting it to a BigDecimal.
	 */
	public static void marshallIntegerIntoBuffer(
			BigInteger value, byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
			throws IllegalArgumentException {

		// new BigDecimal(BigInteger) gives scale 0, so 42 becomes 42. The BigDecimal overload then
		// also permits 16-byte fields, which the long path rejects.
		marshallIntegerIntoBuffer(new BigDecimal(value), buffer, startingOffset, typeDescriptor, instanceTD);
		
		
	}
	
	/*
	 * Marshall integer data that is being stored in a Java BigDecimal object,
	 * applying the virtual decimal point of the type descriptor.
	 */	
	public static void marshallIntegerIntoBuffer(
			BigDecimal value, byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
			throws IllegalArgumentException {

		// Unlike the long path, signedness is passed to each helper rather than used to pick a
		// signed or unsigned helper, and the virtual decimal point is passed along as well.
		int size = MarshallParms.getSize(instanceTD);
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int signCoding = MarshallParms.getSignCoding(typeDescriptor);
		int virtualDecimalPt = MarshallParms.getVirtualDecimalPoint(typeDescriptor);
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        
		switch (size) {
		case 1:
			MarshallIntegerUtils.marshallOneByteIntegerIntoBuffer(value, buffer, startingOffset, 
				signed, signCoding, virtualDecimalPt);
            break;

		case 2:
			MarshallIntegerUtils.marshallTwoByteIntegerIntoBuffer(value, buffer, startingOffset, 
					signed, isBigEndian, signCoding, virtualDecimalPt);
			break;

		case 4:
			MarshallIntegerUtils.marshallFourByteIntegerIntoBuffer(value, buffer, startingOffset, 
					signed, isBigEndian, signCoding, virtualDecimalPt);
            break;

		case 8:
			MarshallIntegerUtils.marshallEightByteIntegerIntoBuffer(value, buffer, startingOffset, 
					signed, isBigEndian, signCoding, virtualDecimalPt);
			break;
			
	    // A 16-byte field is larger than a long, so it is supported only on this BigDecimal path.
	    case 16:
		    MarshallIntegerUtils.marshallSixteenByteIntegerIntoBuffer(value, buffer, startingOffset, 
				    signed, isBigEndian, signCoding, virtualDecimalPt);
		    break;

    		default:
				throw new IllegalArgumentException(MarshallResource.instance()
					.getString("MARSHRT_INT_SIZE_NOT_VALID", Integer.toString(size)));
		}
		
	}

	
	//************************************************************************************************************
	// Unmarshall Non-Decimal Integers
	//************************************************************************************************************

	public static byte unmarshallByteFromBuffer(byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		// The narrowing cast keeps the low 8 bits of the long result, so a field holding 300 comes
		// back as 44. No range check is done here.
		byte result = (byte)unmarshallLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}
	
	public static short unmarshallShortFromBuffer(byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		short result = (short)unmarshallLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}
	
	public static int unmarshallIntFromBuffer(byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		int result = (int)unmarshallLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}
	
	/**
	 * Mirrors the long marshal switch: the same sizes and the same signed or unsigned choice, so a
	 * value written by that path is read back by the matching helper.
	 */
	public static long unmarshallLongFromBuffer(byte[] buffer, int startingOffset, 
			IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		long result = 0;
		
        int size = MarshallParms.getSize(instanceTD);
		int signCoding = MarshallParms.getSignCoding(typeDescriptor);
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        
		// Sizes other than 1, 2, 4 and 8, including 16, fall to the default and throw; 16-byte
		// fields must be read with the BigDecimal or BigInteger methods.
		switch (size) {
		case 1:
            if (signed) {
			    result = MarshallIntegerUtils.unmarshallOneByteIntegerFromBuffer(
				    buffer, startingOffset, signCoding);
            }
            else {
                result = MarshallIntegerUtils.unmarshallOneByteUnsignedIntegerFromBuffer(
				    buffer, startingOffset, signCoding);
            }
            break;

		case 2:
            if (signed) {
			    result = MarshallIntegerUtils.unmarshallTwoByteIntegerFromBuffer(
                    buffer, startingOffset, isBigEndian, signCoding);
            }
            else {
                result = MarshallIntegerUtils.unmarshallTwoByteUnsignedIntegerFromBuffer(
                    buffer, startingOffset, isBigEndian, signCoding);
            }
            break;

		case 4:
            if (signed) {
			    result = MarshallIntegerUtils.unmarshallFourByteIntegerFromBuffer(
                    buffer, startingOffset, isBigEndian, signCoding);
            }
            else {
               result = MarshallIntegerUtils.unmarshallFourByteUnsignedIntegerFromBuffer(
                buffer, startingOffset, isBigEndian, signCoding);
            }
			break;

		case 8:
            // No distinction between signed and unsigned quantities for this size 
            result = MarshallIntegerUtils.unmarshallEightByteIntegerFromBuffer(
                buffer, startingOffset, isBigEndian, signCoding);
            break;

		default:
			throw new IllegalArgumentException(MarshallResource.instance()
					.getString("MARSHRT_INT_SIZE_NOT_VALID", Integer.toString(size)));
		}

		return result;
	}
		
	
	public static BigInteger unmarshallBigIntegerFromBuffer(
		byte[] buffer, int startingOffset, 
		IntegerTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
		
		BigInteger result = null;			
		// Reading through the BigDecimal path passes the virtual decimal point to the helper.
		// toBigInteger then drops any fraction without rounding, so 12.34 becomes 12 and -12.34
		// becomes -12.
		BigDecimal bdResult = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		result = bdResult.toBigInteger();
		return result;
	
	}


	/**
	 * No size switch appears here; the size goes straight to the helper, so the helper alone
	 * decides which sizes are accepted and what error is raised.
	 */
	public static BigDecimal unmarshallBigDecimalFromBuffer(
		byte[] buffer, int startingOffset, IntegerTD typeDescriptor,
		SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

        int size = MarshallParms.getSize(instanceTD);
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int signCoding = MarshallParms.getSignCoding(typeDescriptor);
		int virtualDecimalPt = MarshallParms.getVirtualDecimalPoint(typeDescriptor);
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        
		// The virtual decimal point is passed so that the helper can set the result's scale, the
		// read-side counterpart of the BigDecimal marshal overload.
		BigDecimal result = MarshallIntegerUtils.unmarshallBigDecimalFromBuffer(
				buffer, startingOffset, size, signed,
				isBigEndian, signCoding, virtualDecimalPt);

		return result;
	}

}
