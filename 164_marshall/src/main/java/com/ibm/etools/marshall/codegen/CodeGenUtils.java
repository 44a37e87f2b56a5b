package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD;

import java.util.Vector;

/**
 * A utility for generating marshalling code for a given data type.
 * 
 *  
 * @generated
 */
public class CodeGenUtils {
	
	private static final String copyright =
		"Licensed Material - Property of Acme <<PART NUMBER - 5724-D15>> Copyright Acme Corp. 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."  //$NON-NLS-1$
		.intern(); 


	/**
	 * Change the first letter of a string to upper case
	 * @param text String used to change firchar to uppercase
	 * @return String firstChar uppercase + rest
	 * @generated modifiable
	 */	
	public static String uppercaseFirstLetterInSring(String text){		
		String returnString = text.substring(0,1).toUpperCase()+text.substring(1);
		return returnString;
	}

	/**
	 * Decide if a virtual decimal point is added to the expression string.
	 * @param javaType Java type
	 * @return boolean
	 * @generated modifiable
	 */
	protected static boolean addVirtualDecimalPoint(String javaType){
		boolean addVirtDec = false;		
		if(javaType.equals("float")|| javaType.equals("double") || javaType.equals("BigDecimal")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			addVirtDec = true;
		}				
		return addVirtDec;
	}
	
	/**
	 * Get the maximum string size (total size minus any physical-space characters)
	 * @param instanceTD Instance type descriptor
	 * @return int max string size
	 * @generated
	 */	
	public static int getMaximumStringSize(SimpleInstanceTD instanceTD) {
		int maxSize = 0;
		if (MarshallParms.isArray(instanceTD))
			maxSize = MarshallParms.getStride (instanceTD);
		else
			maxSize = MarshallParms.getSize (instanceTD);

		if (instanceTD.getSharedType() instanceof StringTD) {
			// Determine if it is a Java or a non Java encoding style
			StringTD typeDescriptor = (StringTD) instanceTD.getSharedType();
			int encodingStyle = MarshallParms.getEncodingStyle (typeDescriptor);
			int physSpace = 0; // amount of physical space

			switch (encodingStyle) {
				case 1 : // length prefix
					physSpace = MarshallParms.getPrefixLength (typeDescriptor);
					break;

				case 2 : // terminator character
					boolean DBCSOnly = MarshallParms.getDBCSOnly (typeDescriptor);
					if (DBCSOnly)
						physSpace = 2;
					else
						physSpace = 1;
					break;
			}
			
			//Check for UTF-16 case
			String codePage = MarshallParms.getCodePage (typeDescriptor, instanceTD);
			if (codePage.equalsIgnoreCase("UTF-16"))
				physSpace = physSpace + 2;
			maxSize -= physSpace;
		}
		return maxSize;
	}

	/**
	 * Generate the code to marshall (store) a particular data field.
	 * @param valueName Name of the variable to be marshalled.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to marshall the data.
	 * @return Marshalling code as an array of Strings.
	 * @throws IllegalArgumentException if the type descriptor class is not supported
	 * @generated
	 */
	public static String[] generateMarshallMethod(String valueName, String byteArrayName, String offsetString, SimpleInstanceTD instanceTD, String javaType) 
		throws IllegalArgumentException {

		String[] result = null;

		BaseTDType baseTD = instanceTD.getSharedType();
		if (baseTD instanceof StringTD) {
			result = CodeGenStringUtils.generateStringMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (StringTD) baseTD);

		} else if (baseTD instanceof ExternalDecimalTD) {
			result = CodeGenExternalDecimalUtils.generateExternalDecimalMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (ExternalDecimalTD) baseTD);			

		} else if (baseTD instanceof UnicodeExternalDecimalTD) {
			result = CodeGenUnicodeExternalDecimalUtils.generateUnicodeExternalDecimalMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType,  (UnicodeExternalDecimalTD) baseTD);			

		} else if (baseTD instanceof PackedDecimalTD) {
			result = CodeGenPackedDecimalUtils.generatePackedDecimalMarshallMethod (valueName, byteArrayName, offsetString, instanceTD, javaType,  (PackedDecimalTD) baseTD);
		
		} else if (baseTD instanceof IntegerTD) {
			result = CodeGenIntegerUtils.generateIntegerMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (IntegerTD) baseTD);

		} else if (baseTD instanceof FloatTD){
			result = CodeGenFloatUtils.generateFloatMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (FloatTD) baseTD);
		
		} else if (baseTD instanceof AddressTD){
			result = CodeGenUtils.generateAddressTDMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (AddressTD) baseTD);
		
		} else if (baseTD instanceof BinaryTD) {
				result = CodeGenUtils.generateBinaryTDMarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (BinaryTD) baseTD);
		
		} else {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_TYPEDESC_CLASS_NOT_VALID", baseTD.getClass().getName())); //$NON-NLS-1$
		}


		return result;
	}

	/**
	 * Generate the code to unmarshall (read) a particular data field.
	 * @param valueName Name of the variable in which to place the unmarshalled data.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to unmarshall the data.
	 * @return Unmarshalling code as an array of Strings.
	 * @generated
	 */
	public static String[] generateUnmarshallMethod(String valueName, String byteArrayName, String offsetString, SimpleInstanceTD instanceTD, String javaType) 
		throws IllegalArgumentException {

		String[] result = null;

		BaseTDType baseTD = instanceTD.getSharedType();
		if (baseTD instanceof StringTD) {
			result = CodeGenStringUtils.generateStringUnmarshallMethod (valueName, byteArrayName, offsetString, instanceTD, javaType, (StringTD) baseTD);

		} else if (baseTD instanceof ExternalDecimalTD) {
			result = CodeGenExternalDecimalUtils.generateExternalDecimalUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (ExternalDecimalTD) baseTD);
		
		} else if (baseTD instanceof UnicodeExternalDecimalTD) {
			result = CodeGenUnicodeExternalDecimalUtils.generateUnicodeExternalDecimalUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (UnicodeExternalDecimalTD) baseTD);

		} else if (baseTD instanceof PackedDecimalTD) {
			result = CodeGenPackedDecimalUtils.generatePackedDecimalUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (PackedDecimalTD) baseTD);
		
		} else if (baseTD instanceof IntegerTD) {
			result = CodeGenIntegerUtils.generateIntegerUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (IntegerTD) baseTD);
		
		} else if (baseTD instanceof FloatTD) {
			result = CodeGenFloatUtils.generateFloatUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType,  (FloatTD) baseTD);

		} else if (baseTD instanceof AddressTD){
			result = CodeGenUtils.generateAddressTDUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (AddressTD) baseTD);
			
		} else if (baseTD instanceof BinaryTD) {
			result = CodeGenUtils.generateBinaryTDUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD, javaType, (BinaryTD) baseTD);
			
		} else {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_TYPEDESC_CLASS_NOT_VALID", baseTD.getClass().getName())); //$NON-NLS-1$
		}


		return result;
	}
	
	/**
	 * Determine if the passed Java Language phrase is a formula
	 * @param formula Java Language phrase
	 * @return boolean true if formula, false if variable
	 * @generated
	 */
	public static boolean isFormula (String formula) {
		boolean result = true;
		int index = formula.indexOf("("); //$NON-NLS-1$
		if (index == -1) {
			return false;
		}
		return result;
	}

	/**
	 * Generate the code to marshall (store) a particular data field using System.arraycopy.
	 * @param valueName Name of the variable to be marshalled.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to marshall the data.
	 * @return Marshalling code as an array of Strings.
	 * @generated
	 */
	private static String [] generateArrayCopyMarshallMethod (String valueName,
														String byteArrayName,
														String offsetString,
														SimpleInstanceTD instanceTD) {

		String [] result = null;

		Vector genMethods = new Vector ();

		StringBuffer sb = new StringBuffer (new StringBuilder("System.arraycopy (").append(valueName).append (", 0, ").append (byteArrayName).append (", ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		
		int size = 0;
		if (MarshallParms.isArray(instanceTD)) {
			size = MarshallParms.getStride(instanceTD);
		} else {
			size = MarshallParms.getSize(instanceTD);
		}
		if (offsetString == null) {
			int offset = MarshallParms.getOffset (instanceTD);	
			offsetString = Integer.toString(offset);
		}

		sb.append (offsetString);
		sb.append (", "); //$NON-NLS-1$

		String lenStr = new StringBuilder("Math.min(").append(Integer.toString ( size)).append(",").append(valueName).append(".length)").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		sb.append (lenStr);
		sb.append (");"); //$NON-NLS-1$

		genMethods.add (sb.toString());

		result = new String [genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}
	
	private static String[] generateArrayCopyUnmarshallMethod (String valueName,
			String byteArrayName,
			String offsetString,
			SimpleInstanceTD instanceTD){
		String[] result = null;
	
		Vector genMethods = new Vector();
	
		int size = 0;
		if (MarshallParms.isArray(instanceTD)) {
			size = MarshallParms.getStride(instanceTD);
		} else {
			size = MarshallParms.getSize(instanceTD);
		}
		if (offsetString == null) {
			int offset = MarshallParms.getOffset(instanceTD);	
			offsetString = Integer.toString(offset);
		}
	
		StringBuffer sb = new StringBuffer("System.arraycopy (" + byteArrayName + ", "  //$NON-NLS-1$ //$NON-NLS-2$
								+ offsetString + ", " + valueName + ", 0, " //$NON-NLS-1$ //$NON-NLS-2$
								+ Integer.toString(size));
		sb.append(");");	 //$NON-NLS-1$
	
		String createStr= valueName + " = new byte[" + Integer.toString(size) + "];"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		genMethods.add(createStr);
		genMethods.add(sb.toString());	
	
		result = new String[genMethods.size()];
		genMethods.copyInto(result);
	
		return result;
	
	}

/**
	 * Generate the code to marshall (store) a particular data field.
	 * @param valueName Name of the variable to be marshalled.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to marshall the data.
	 * @return Marshalling code as an array of Strings.
	 * @generated
	 */
	public static String[] generateAddressTDMarshallMethod(String valueName, String byteArrayName, String offsetString, SimpleInstanceTD instanceTD, String javaType, AddressTD typeDescriptor) 
		throws IllegalArgumentException {

		return generateArrayCopyMarshallMethod(valueName, byteArrayName, offsetString, instanceTD);

	}
	
	/**
	 * Generate the code to marshall (store) a particular data field.
	 * @param valueName Name of the variable to be marshalled.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to marshall the data.
	 * @return Marshalling code as an array of Strings.
	 * @generated
	 */
	public static String[] generateBinaryTDMarshallMethod(String valueName, String byteArrayName, String offsetString, SimpleInstanceTD instanceTD, String javaType, BinaryTD typeDescriptor) 
		throws IllegalArgumentException {

		return generateArrayCopyMarshallMethod(valueName, byteArrayName, offsetString, instanceTD);

	}

	/**
	 * Generate the code to unmarshall (read) a particular data field from a byte array
	 * and place it into a byte array
	 * @param valueName Name of the variable in which to place the unmarshalled data.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to unmarshall the data.
	 * @return Unmarshalling code as an array of Strings.
	 * @generated
	 */	
	public static String [] generateAddressTDUnmarshallMethod (String valueName,
													  	   String byteArrayName,
													  	   String offsetString,
													  	   SimpleInstanceTD instanceTD,
													  	   String javaType,
													  	   AddressTD typeDescriptor) throws IllegalArgumentException {
													  	   	
	
		return generateArrayCopyUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD);

	}

	/**
	 * Generate the code to unmarshall (read) a particular data field from a byte array
	 * and place it into a byte array
	 * @param valueName Name of the variable in which to place the unmarshalled data.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to unmarshall the data.
	 * @return Unmarshalling code as an array of Strings.
	 * @generated
	 */	
	public static String [] generateBinaryTDUnmarshallMethod (String valueName,
													  	   String byteArrayName,
													  	   String offsetString,
													  	   SimpleInstanceTD instanceTD,
													  	   String javaType,
													  	   BinaryTD typeDescriptor) throws IllegalArgumentException {
													  	   	
	
		return generateArrayCopyUnmarshallMethod(valueName, byteArrayName, offsetString, instanceTD);

	}


}
