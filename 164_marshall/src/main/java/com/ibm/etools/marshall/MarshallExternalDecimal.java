package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.MarshallExternalDecimalUtils;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * This class contains methods for marshalling and unmarshalling data which is
 * represented as an external decimal type.
 */
public class MarshallExternalDecimal {
    
    /* ---------------------------------------------------------------------- */
    /* marshallExternalDecimalIntoBuffer overloads                            */
    /* ---------------------------------------------------------------------- */
    
    /*
     * Special method for marshalling BigInteger data into a passed in byte array.
     */
    public static void marshallExternalDecimalIntoBuffer(BigInteger value, byte[] buffer, 
    	 int startingOffset, ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
    throws IllegalArgumentException {
    	
      // BigDecimal(BigInteger) gives scale 0, so the value is exact and the virtual decimal point
      // is applied later by the BigDecimal overload, not here.
      BigDecimal bd = new BigDecimal(value); // convert to a BigDecimal
      
      // Delegates to the BigDecimal overload so BigInteger input goes through the same size, sign
      // and decimal point handling as every other non-integer type.
      marshallExternalDecimalIntoBuffer(bd, buffer, startingOffset, typeDescriptor, instanceTD); 
    	
    	
    }
    
    /*
     * Special method for marshalling double data into a passed in byte array for
     * external decimal data types.
     */
    public static void marshallExternalDecimalIntoBuffer(double value, byte[] buffer, int startingOffset, 
            ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
          
      // We need to trim off any extra precision that may have incurred when converted
      // from a double to a BigDecimal.  The conversion is done by using the string value 
      // of the double.
      BigDecimal bd = new BigDecimal(Double.toString(value)); // convert to BigDecimal and trim precision
      
      // Using Double.toString keeps the shortest decimal that round-trips, so 0.1 becomes 0.1
      // rather than the exact binary expansion 0.1000000000000000055511151231257827...
      marshallExternalDecimalIntoBuffer(bd, buffer, startingOffset, typeDescriptor, instanceTD); 
    }
    
    /*
     * Special method for marshalling float data into a passed in byte array for
     * external decimal data types.
     */
    public static void marshallExternalDecimalIntoBuffer(float value, byte[] buffer, int startingOffset, 
            ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
          
      // We need to trim off any extra precision that may have incurred when converted
      // from a float to a BigDecimal.  The conversion is done by using the string value 
      // of the float.
      BigDecimal bd = new BigDecimal(Float.toString(value)); // convert to BigDecimal and trim precision
      
      // Float.toString is used rather than widening to double first; widening 0.1f would give
      // 0.10000000149011612 instead of 0.1.
      marshallExternalDecimalIntoBuffer(bd, buffer, startingOffset, typeDescriptor, instanceTD); 
    }
    
    
	/*
	 * Marshall a BigDecimal object into a user supplied buffer.
     * @param value  Object to marshall
     * @param startingOffset  Starting offset into buffer
     * @param buffer        Buffer to write to
	 * @param typeDescriptor   Type descriptor
     * @param instanceTD  Instance Type Descriptor
	 */ 
	public static void marshallExternalDecimalIntoBuffer(
		BigDecimal value, byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException 
	{
		
        // Use the type descriptor and instance values to calculate all the parameters needed
        // to make the final marshall call
        int size = MarshallParms.getSize(instanceTD);
        // The virtual decimal point is read only in the BigDecimal paths; the long overload below
        // passes none, so integer input is written with no implied fraction digits.
        int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint(typeDescriptor);
        
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        // Minus one marks an unsigned field; it is passed on unchanged when signed is false, so
        // the utilities must not read signFormat in that case.
        int signFormat = -1; // set real value next if the value is signed
        if (signed) {
        	signFormat = MarshallParms.getSignFormat(typeDescriptor);  
        }
        
        // This takes both descriptors, unlike the others, so the sign setting can differ per
        // instance of the same type.
        int externalDecimalSign = MarshallParms.getExternalDecimalSign(typeDescriptor, instanceTD);

		// The argument order here includes virtualDecimalPoint before signFormat; the long
		// overload of the utility takes no decimal point, so the two calls are not
		// interchangeable.
		MarshallExternalDecimalUtils.marshallExternalDecimalIntoBuffer(value, buffer, startingOffset, 
				size, signed, virtualDecimalPoint, signFormat, externalDecimalSign);
		
	}
	
	
	/* ---------------------------------------------------------------------- */
	/*  marshallExternalDecimalIntoBuffer overloads for integer types         */
	/* ---------------------------------------------------------------------- */
	
	/**
	 * Marshall a byte object into a user specified buffer.
	 * @param value the object to marshall.
	 * @param startingOffset  the starting offset into buffer.
	 * @param buffer  the buffer to write to.
	 * @param typeDescriptor  the type descriptor.
	 * @param instanceTD the instance type descriptor.
	 * @throws IllegalArgumentException if the value cannot be marshalled into the buffer.
	 */
	public static void marshallExternalDecimalIntoBuffer(
		byte value, byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

		// No virtualDecimalPoint for integers
		// No need to check Endianness
		marshallExternalDecimalIntoBuffer((long)value, buffer, startingOffset, 
				typeDescriptor, instanceTD);
		
	}
	
	/**
	 * Marshall a short object into a user specified buffer.
	 * @param value the object to marshall.
	 * @param startingOffset  the starting offset into buffer.
	 * @param buffer  the buffer to write to.
     * @param typeDescriptor  type descriptor
     * @param instanceTD  instance type descriptor
	 * @throws IllegalArgumentException if the value cannot be marshalled into the buffer.
	 */
	public static void marshallExternalDecimalIntoBuffer(
		short value, byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) 
		throws IllegalArgumentException {

		// No virtualDecimalPoint for integers
		// No need to check Endianness
		marshallExternalDecimalIntoBuffer((long)value, buffer, startingOffset,
				typeDescriptor, instanceTD);
		
	}
	
	/**
	 * Marshall a int object into a user specified buffer.
	 * @param value the object to marshall.
	 * @param startingOffset  the starting offset into buffer.
	 * @param buffer  the buffer to write to.
     * @param typeDescriptor  type descriptor
     * @param instanceTD  instance type descriptor
	 * @throws IllegalArgumentException if the value cannot be marshalled into the buffer.
	 */
	public static void marshallExternalDecimalIntoBuffer(
		int value, byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

		// No virtualDecimalPoint for integers
		// No need to check Endianness
		marshallExternalDecimalIntoBuffer((long)value, buffer, startingOffset, 
				typeDescriptor, instanceTD);
		
	}
	
	
	/**
	 * Marshall a long object into a user specified buffer.
	 * @param value the object to marshall.
	 * @param startingOffset  the starting offset into buffer.
	 * @param buffer  the buffer to write to.
     * @param typeDescriptor  type descriptor
     * @param instanceTD  instance type descriptor
	 * @throws IllegalArgumentException if the value cannot be marshalled into the buffer.
	 */	
	public static void marshallExternalDecimalIntoBuffer(
		long value, byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

        // Use the type descriptor and instance values to calculate all the parameters needed
        // to make the final marshall call
        int size = MarshallParms.getSize(instanceTD);
        
        // The sign parameters are gathered the same way as in the BigDecimal overload, so a field
        // reads the same whichever overload wrote it.
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        int signFormat = -1; // set real value next if the value is signed
        if (signed) {
        	signFormat = MarshallParms.getSignFormat(typeDescriptor);  
        }
        
        int externalDecimalSign = MarshallParms.getExternalDecimalSign(typeDescriptor, instanceTD);

		
        // Byte, short and int values all reach this call after widening to long, so there is a
        // single integer path to the buffer.
        MarshallExternalDecimalUtils.marshallExternalDecimalIntoBuffer(value, buffer, startingOffset, 
				size, signed, signFormat, externalDecimalSign);
        
	}
	
	
	/* ---------------------------------------------------------------------- */
	/*  unmarshal overloads for integer types                                 */
	/* ---------------------------------------------------------------------- */		
	public static byte unmarshalByteFromBuffer(byte[] buffer, int startingOffset, 
			ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		// The cast keeps only the low 8 bits, so a field holding 300 comes back as 44 with no
		// error; use the long or BigDecimal form when the field can exceed the target range.
		byte result = (byte)unmarshalLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		return result;
	}
	
	
	public static short unmarshalShortFromBuffer(byte[] buffer, int startingOffset, 
			ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		// The cast keeps the low 16 bits; a value of 40000 comes back as -25536.
		short result = (short)unmarshalLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		
		return result;
	}
	
	
	public static int unmarshalIntFromBuffer(byte[] buffer, int startingOffset, 
			ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		// The cast keeps the low 32 bits, so values outside the int range wrap silently.
		int result = (int)unmarshalLongFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD);
		
		return result;
	}
	
	
	public static long unmarshalLongFromBuffer(byte[] buffer, int startingOffset, 
			ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {

		// The initial zero is always replaced by the utility result or left behind by an
		// exception; it is never returned on its own.
		long result = 0;
		
        // Use the type descriptor and instance values to calculate all the parameters needed
        // to make the final unmarshall call
        int size = MarshallParms.getSize(instanceTD);
        
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        int signFormat = -1; // set real value next if the value is signed
        if (signed) {
        	signFormat = MarshallParms.getSignFormat(typeDescriptor);  
        }
        
        int externalDecimalSign = MarshallParms.getExternalDecimalSign(typeDescriptor, instanceTD);
        

        // No virtual decimal point is passed, so a field defined with fraction digits is read here
        // as its whole digit string; 12.34 stored with two implied places returns 1234.
        result = MarshallExternalDecimalUtils.unmarshallLongFromBuffer(buffer,
    			startingOffset, size, signed, signFormat, externalDecimalSign);

		return result;
	}	
	
	
	/*
	 * Unmarshall external decimal data into a Java BigDecimal, applying the
	 * virtual decimal point of the type descriptor.
	 */	
	public static BigDecimal unmarshallBigDecimalFromBuffer(byte[] buffer, int startingOffset, 
			ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {
		
        // Use the type descriptor and instance values to calculate all the parameters needed
        // to make the final unmarshall call
        int size = MarshallParms.getSize(instanceTD);
        // The decimal point is applied inside the utility, so the returned BigDecimal already
        // carries the scale; callers must not rescale it.
        int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint(typeDescriptor);
        
        boolean signed = MarshallParms.isSigned(typeDescriptor);
        int signFormat = -1; // set real value next if the value is signed
        if (signed) {
        	signFormat = MarshallParms.getSignFormat(typeDescriptor);  
        }
        
        int externalDecimalSign = MarshallParms.getExternalDecimalSign(typeDescriptor, instanceTD);
        
        BigDecimal result = MarshallExternalDecimalUtils.unmarshallBigDecimalFromBuffer(buffer,
    			startingOffset, size, signed, virtualDecimalPoint, signFormat, externalDecimalSign);

        return result;
	}
    
    /**
     * Convert the data to a <code>BigInteger</code> value and return it. 
     * @param buffer  buffer to read from
     * @param startingOffset  starting offset in buffer
     * @param typeDescriptor  type descriptor
     * @param instanceTD  instance type descriptor
	 * @throws IllegalArgumentException if an error occurs
     */
    public static BigInteger unmarshallBigIntegerFromBuffer(
		byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
		
		BigInteger result = null;			
				
		// toBigInteger truncates toward zero, so -12.7 becomes -12 rather than -13.
		result = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD).toBigInteger();
		return result;
	}
    
    /**
	 * Converts the external decimal type to a double value and return it.
     * @param buffer  buffer to read from
     * @param startingOffset  starting offset in buffer
     * @param typeDescriptor  type descriptor
     * @param instanceTD  instance type descriptor
	 * @throws IllegalArgumentException if an error occurs
     */
    public static double unmarshallDoubleFromBuffer(
		byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
			
		double result = 0;
		
		// doubleValue may lose digits for fields longer than about 15 or 16 significant digits.
		result = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD).doubleValue();
		return result;
    }

    /**
	 * Convert the external decimal type to a float value and return it.
     * @param buffer  buffer to read from
     * @param startingOffset  starting offset in buffer
     * @param typeDescriptor  type descriptor
     * @param instanceTD  instance type descriptor
	 * @throws IllegalArgumentException if an error occurs
     */
    public static float unmarshallFloatFromBuffer(
		byte[] buffer, int startingOffset, 
		ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
		
		float result = 0;
		
		// floatValue keeps only about 7 significant digits, so long fields are rounded.
		result = unmarshallBigDecimalFromBuffer(buffer, startingOffset, typeDescriptor, instanceTD).floatValue();
		return result;
	}
    
}
