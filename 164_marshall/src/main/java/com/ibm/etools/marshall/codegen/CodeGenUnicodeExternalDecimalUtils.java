package com.ibm.etools.marshall.codegen;

import com.ibm.etools.marshall.MarshallParms;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD;

import java.util.Vector;

/**
 * A utility for generating the code for unicode external decimal fields.
 * 
 *  
 * @generated
 */
public class CodeGenUnicodeExternalDecimalUtils {  
	
	private static final String copyright =
		"Licensed Material - Property of Acme <<PART NUMBER - 5724-D15>> Copyright Acme Corp. 2006 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."  //$NON-NLS-1$
		.intern(); 


	/**
	 * Generate the code to marshall (store) a unicode external decimal variable.
	 * @param valueName Name of the variable to be marshalled.
	 * @param byteArrayName Name of byte array to store the data.
	 * @param offsetString Starting offset in the buffer to marshall the data.
	 * @return Marshalling code as an array of Strings.
	 * @generated
	 */	
	public static String[] generateUnicodeExternalDecimalMarshallMethod (String valueName,
																		 String byteArrayName,
																		 String offsetString,
																		 SimpleInstanceTD instanceTD,
																		 String javaType,
																		 UnicodeExternalDecimalTD typeDescriptor) throws IllegalArgumentException {

		String [] result = null;
		
		Vector genMethods = new Vector ();
		
		StringBuffer sb = new StringBuffer ("MarshallExternalDecimalUtils.marshallExternalDecimalIntoBuffer ("); //$NON-NLS-1$
		sb.append (valueName);
		sb.append (", "); //$NON-NLS-1$
		sb.append (byteArrayName);
		sb.append (", "); //$NON-NLS-1$
		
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
		
		int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint (typeDescriptor);
		boolean signed = MarshallParms.isSigned (typeDescriptor);
		int signFormat = -1;
		if (signed) {
			signFormat = MarshallParms.getSignFormat (typeDescriptor);
		}
		// Always 3 for unicode external decimal
		int externalDecimalSign = 3;
		sb.append(offsetString);
		sb.append(", "); //$NON-NLS-1$
		sb.append(Integer.toString(size));
		sb.append(", "); //$NON-NLS-1$
		sb.append(new Boolean(signed).toString());
		sb.append(", "); //$NON-NLS-1$
		if (CodeGenUtils.addVirtualDecimalPoint(javaType)) { 
			sb.append(Integer.toString(virtualDecimalPoint));
			sb.append(", "); //$NON-NLS-1$
		}
		String strSignFormat = CodeGenExternalDecimalUtils.getStringSignFormat(signFormat);
		sb.append(strSignFormat);
		sb.append(", "); //$NON-NLS-1$
		String strExtDecSign = CodeGenExternalDecimalUtils.getStringExternalDecimalSign(externalDecimalSign);
		sb.append(strExtDecSign);
		sb.append (",\""); //$NON-NLS-1$
		sb.append (getEncoding(typeDescriptor, instanceTD)); 
		sb.append ("\""); //$NON-NLS-1$
		sb.append (");"); //$NON-NLS-1$

		genMethods.add (sb.toString());

		result = new String [genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}
	
	
	/**
	 * Generate the code to unmarshall (read) a unicode external decimal variable.
	 * @param valueName Name of the variable in which to place the unmarshalled data.
	 * @param byteArrayName Name of byte array to get the data.
	 * @param offsetString Starting offset in the buffer to unmarshall the data.
	 * @return Unmarshalling code as an array of Strings.
	 * @generated
	 */
	public static String[] generateUnicodeExternalDecimalUnmarshallMethod (String valueName,
																  String byteArrayName,
																  String offsetString,
																  SimpleInstanceTD instanceTD,
																  String javaType,
																  UnicodeExternalDecimalTD typeDescriptor) throws IllegalArgumentException {
		String [] result = null;

		Vector genMethods = new Vector ();

		StringBuffer sb = new StringBuffer (valueName + " = MarshallExternalDecimalUtils.unmarshall");  //$NON-NLS-1$
		//Uppercase first letter for format String exp ie "unmarshallShort..."
		String typeName =CodeGenUtils.uppercaseFirstLetterInSring(javaType);
		sb.append(typeName + "FromBuffer (");		 //$NON-NLS-1$
		sb.append (byteArrayName);
		sb.append (", "); //$NON-NLS-1$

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

		int virtualDecimalPoint = MarshallParms.getVirtualDecimalPoint (typeDescriptor);
		boolean signed = MarshallParms.isSigned (typeDescriptor);
		int signFormat = -1;
		if (signed) {
			signFormat = MarshallParms.getSignFormat (typeDescriptor);
		}
		// Always 3 for unicode external decimal
		int externalDecimalSign = 3;
		sb.append(offsetString);
		sb.append(", "); //$NON-NLS-1$
		sb.append(Integer.toString(size));
		sb.append(", "); //$NON-NLS-1$
		sb.append(new Boolean(signed).toString());
		sb.append(", "); //$NON-NLS-1$
		if (CodeGenUtils.addVirtualDecimalPoint(javaType)) { 
			sb.append(Integer.toString(virtualDecimalPoint));
			sb.append(", "); //$NON-NLS-1$
		}
		String strSignFormat = CodeGenExternalDecimalUtils.getStringSignFormat(signFormat);
		sb.append(strSignFormat);
		sb.append(", "); //$NON-NLS-1$
		String strExtDecSign = CodeGenExternalDecimalUtils.getStringExternalDecimalSign(externalDecimalSign);
		sb.append(strExtDecSign);
		sb.append (",\""); //$NON-NLS-1$
		sb.append (getEncoding(typeDescriptor, instanceTD));
		sb.append ("\""); //$NON-NLS-1$
		sb.append ( ");"); //$NON-NLS-1$

		genMethods.add (sb.toString());

		result = new String [genMethods.size()];
		genMethods.copyInto(result);

		return result;
	}

	
	/**
	 * @param typeDescriptor TD used to decide encoding
	 * @return String encoding
	 */
	public static String getEncoding (UnicodeExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException
	{
		// need to set to a default
		String encoding = "UTF-16BE"; //$NON-NLS-1$
		
		boolean isBigEndian = MarshallParms.isBigEndian(typeDescriptor, instanceTD);
		
		if (typeDescriptor.isSetEncoding())
		{
			int TDencoding = typeDescriptor.getEncoding().getValue();
			switch(TDencoding) {
			
				case 0: // UTF-8
					encoding = "UTF8";  //$NON-NLS-1$
				break;
				case 1: // UTF-16
					if (isBigEndian)
						encoding = "UTF-16BE"; //$NON-NLS-1$
					else
						encoding = "UTF-16LE"; //$NON-NLS-1$
				break;
				case 2: // UTF-32
					encoding = "UTF-32"; //$NON-NLS-1$
				break;
			}
		}
		else if (! isBigEndian)
		{
			// the default encoding for Unicode external decimals is UTF-16 so 
			// if we're little endian, we need to switch this up
			encoding = "UTF-16LE"; //$NON-NLS-1$
		}
		
		return encoding; 
	}	
}
