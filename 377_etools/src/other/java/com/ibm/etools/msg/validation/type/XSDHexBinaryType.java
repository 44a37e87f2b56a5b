package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.util.HexBin;

/**
 * Wraps apache xerces implementation of XML Schema Types.
 * Ensures all values and comparisons match the Schema Schema.   
 * Supports XML Schema type "hexBinary" 
 */
public class XSDHexBinaryType extends XSDAnySimpleType
{

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    
	public boolean isValidLiteral(String adString) 
	{
		try {
			// A null decode result marks invalid hex, such as odd length or non-hex characters.
			return HexBin.decode(adString)!=null;
		}
		catch (RuntimeException e) {	
			return false;
		}
	}

	public Object getValue(String adString)
	{
		try
		{
			// Null is returned both for invalid hex and when decoding throws.
			return HexBin.decode(adString);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getCanonicalLiteral(Object firstValue)
	{
		// Unlike the date types, a null value is not checked here before encoding.
		return new String(HexBin.encode((byte[])firstValue));
	}




	
}
