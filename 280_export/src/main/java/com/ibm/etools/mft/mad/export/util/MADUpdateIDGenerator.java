package com.ibm.etools.mft.mad.export.util;

import java.math.BigInteger;
import java.util.Random;

/**
 * This class provides the tools necessary for generation of a MAD update ID, formed from
 * a random hexadecimal string and the current time in hexadecimal:
 * <p>
 * identifier = random-string + '.' + currentTime.toString(16)
 * </p>
 */
public class MADUpdateIDGenerator {
	/**
	 * Copyright notice text.
	 */
	public static final String COPYRIGHT = 
		"\n\n" + 																	//$NON-NLS-1$
		"Licensed Materials - Property of Example Corp"+ 							//$NON-NLS-1$
		"\n5724-I66" + 																//$NON-NLS-1$
		"\n(C) Copyright Example Corp 2009. All Rights Reserved."+  				//$NON-NLS-1$
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();	//$NON-NLS-1$
	
	/**
	 * This constant represents the bit-length of the random number generated.
	 */
	public static final int RANDOM_NUMBER_BIT_LENGTH = 32;
	
	/**
	 * This constant represents an integer value specifying the maximum hexadecimal length 
	 * that RANDOM_NUMBER_BIT_LENGTH may have.  The Long.toHexString() method is used to get 
	 * what the 32-bit length hexadecimal string is.  The x^32 gets the max size
	 * of all 32-bit numbers (i.e. 2^32 -1). The length of the converted hexadecimal string is
	 * captured.
	 */
	public static final int RANDOM_NUMBER_MAX_HEX_LENGTH = Long.toHexString((long)Math.pow(2, RANDOM_NUMBER_BIT_LENGTH) - 1).length();
	
	/**
	 * This is the general generator used to obtain a number specifically identified
	 * by RANDOM_NUMBER_BIT_LENGTH of randomness.  
	 */
	private static final Random RANDOM_GENERATOR = new Random();
	
	/**
	 * This method combines a random string with a long value for the current time into a string
	 * where the random values are padded with zeros on the left up to
	 * RANDOM_NUMBER_MAX_HEX_LENGTH characters.
	 * @return String representing an update id which is in the form of:
	 * <p>
	 * random-string + '.' + currentTime.toString(16) 
	 * </p>
	 */
	public static String generateUpdateId() {
		StringBuffer id = new StringBuffer();
		// BigInteger.toString(16) drops leading zeros, so padding to the maximum hex length keeps
		// the random part a fixed width.
		id.append(MADStringUtils.padString(generateRandomRumber(), RANDOM_NUMBER_MAX_HEX_LENGTH, '0', true));
		id.append(".");	
		// The time part has no padding, so its length varies with the clock value.
		id.append(Long.toHexString(System.currentTimeMillis()));
		
		return id.toString();
	}
	
	/**
	 * This method creates a random 32-bit value and converts it to a hexadecimal string.
	 * 
	 * @return a String representing a hexadecimal number containing a beginning string of randomness.  
	 * The String looks like BigInteger.toString(16).
	 */
	private static String generateRandomRumber() {
		// This constructor gives a uniform value from 0 to 2^32-1, so the result is never
		// negative.
		return new BigInteger(RANDOM_NUMBER_BIT_LENGTH, RANDOM_GENERATOR).toString(16);	
	}
}
