/*
 * Checks QName literals lexically, as one NCName or as two NCNames joined by a colon.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.util.XMLChar;

/**
 * Implement XML Schema Type "QName"
 */
public class XSDQNameType extends XSDAnySimpleType
{

	
	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public boolean isValidLiteral(String adString)
	{
		// The split is at the first colon, so "a:b:c" leaves "b:c" as the local part, which fails
		// because an NCName holds no colon.
		int pos = adString.indexOf(":");
		if (pos<0)
			return XMLChar.isValidNCName(adString);
		return XMLChar.isValidNCName(adString.substring(0, pos))
			&& XMLChar.isValidNCName(adString.substring(pos+1)) ;
	}

}
