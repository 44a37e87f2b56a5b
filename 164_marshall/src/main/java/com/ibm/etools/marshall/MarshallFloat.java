package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.MarshallFloatUtils;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;

import java.math.BigDecimal;

/**
 * This class contains methods for marshalling and unmarshalling data which is
 * represented as a float type.
 */
public class MarshallFloat {

	/*
	 * Marshall a BigDecimal object into a user supplied buffer.
     * @param value  Object to marshall
     * @param startingOffset  Starting offset into buffer
     * @param buffer        Buffer to write to
	 * @param typeDescriptor  Type descriptor
     * @param instanceTD  Instance Type Descriptor
	 */
	public static void marshallFloatIntoBuffer(
		BigDecimal value, byte[] buffer, int startingOffset, 
		FloatTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
		
		// Endianness and float type are resolved from both descriptors, so the instance can
		// override what the type declares.
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor, instanceTD);
		int size = MarshallParms.getSize(instanceTD);
	

       // All value overloads share the same three settings; only the value type passed to the
       // utility differs.
       MarshallFloatUtils.marshallFloatIntoBuffer(value, buffer, startingOffset, 
			isBigEndian, floatType, size);
	}
	
	
	/**
	 * Marshall a double object into a user supplied buffer.
     * @param value  Object to marshall
     * @param startingOffset  Starting offset into buffer
     * @param buffer        Buffer to write to
	 * @param typeDescriptor  Type descriptor
     * @param instanceTD  Instance Type Descriptor
	 */
	public static void marshallFloatIntoBuffer(
		double value, byte[] buffer, int startingOffset, 
		FloatTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
		
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor, instanceTD);
		int size = MarshallParms.getSize(instanceTD);
	
       // The double is passed straight through with no BigDecimal step, unlike the external
       // decimal path, so no decimal string rounding is applied here.
       MarshallFloatUtils.marshallFloatIntoBuffer(value, buffer, startingOffset, 
			isBigEndian, floatType, size);

	}
	
	/**
	 * Marshall a float object into a user supplied buffer.
     * @param value  Object to marshall
     * @param startingOffset  Starting offset into buffer
     * @param buffer        Buffer to write to
	 * @param typeDescriptor  Type descriptor
     * @param instanceTD  Instance Type Descriptor
	 */
	public static void marshallFloatIntoBuffer(
		float value, byte[] buffer, int startingOffset, 
		FloatTD typeDescriptor, SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {
		
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor, instanceTD);
		int size = MarshallParms.getSize(instanceTD);

	    // The float is passed as is, so converting to a wider stored size is left to the utility.
	    MarshallFloatUtils.marshallFloatIntoBuffer(value, buffer, startingOffset, 
	    		isBigEndian, floatType, size);
	}
	
	/**
	 * Unmarshall a float data type from a buffer, and store it into a
	 * BigDecimal object. 
	 * @param buffer  buffer to retrieve data from
	 * @param startingOffset  starting offset into buffer
	 * @param typeDescriptor  instance of a float type descriptor
	 * @param instanceTD  instance of the simple instance type descriptor
	 * @return  the resulting BigDecimal object
     * @throws IllegalArgumentException if an error occurs retrieving the data
	 */
	public static BigDecimal unmarshallBigDecimalFromBuffer(
		byte[] buffer, int startingOffset, FloatTD typeDescriptor,
		SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

        boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor, instanceTD);
		int size = MarshallParms.getSize(instanceTD);
    
        // Reading into BigDecimal lets the caller keep the stored value without a further float or
        // double conversion.
        BigDecimal result = MarshallFloatUtils.unmarshallBigDecimalFromBuffer(buffer, 
        		startingOffset, isBigEndian, floatType, size);

		return result;
		
		
	}
	
	/**
	 * Unmarshall a float data type from a buffer, and store it into a double 
	 * object. 
	 * @param buffer  buffer to retrieve data from
	 * @param startingOffset  starting offset into buffer
	 * @param typeDescriptor  instance of a float type descriptor
	 * @param instanceTD  instance of the simple instance type descriptor
	 * @return  the resulting double object
	 * @throws IllegalArgumentException if an error occurs retrieving the data
	 * 
	 * @see #unmarshallBigDecimalFromBuffer(byte[], int, FloatTD, SimpleInstanceTD)
	 */
	public static double unmarshallDoubleFromBuffer(
		byte[] buffer, int startingOffset, FloatTD typeDescriptor,
		SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

        boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor, instanceTD);
		int size = MarshallParms.getSize(instanceTD);
    
        // This reads the double directly rather than through the BigDecimal overload, despite the
        // reference in the documentation.
        double result = MarshallFloatUtils.unmarshallDoubleFromBuffer(buffer, 
        		startingOffset, isBigEndian, floatType, size);

		return result;
	}
	
	/**
	 * Unmarshall a float data type from a buffer, and store it into a float
	 * object. 
	 * @param buffer  buffer to retrieve data from
	 * @param startingOffset  starting offset into buffer
	 * @param typeDescriptor  instance of a float type descriptor
	 * @param instanceTD  instance of the simple instance type descriptor
	 * @return  the resulting float object
	 * @throws IllegalArgumentException if an error occurs retrieving the data
	 * 
	 * @see #unmarshallBigDecimalFromBuffer(byte[], int, FloatTD, SimpleInstanceTD)
	 */
	public static float unmarshallFloatFromBuffer(
		byte[] buffer, int startingOffset, FloatTD typeDescriptor,
		SimpleInstanceTD instanceTD)
		throws IllegalArgumentException {

	    boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		int floatType = MarshallParms.getFloatType(typeDescriptor, instanceTD);
		int size = MarshallParms.getSize(instanceTD);
		
		// Reading a wider stored value into float may round it.
		float result = MarshallFloatUtils.unmarshallFloatFromBuffer(buffer, startingOffset, isBigEndian, floatType, size);
		
		return result;
	}

  
}
