/*
 * A NOTATION literal is valid exactly when the implementer registered under "QName" accepts it;
 * everything else is inherited unchanged.
 */
package com.ibm.etools.msg.validation.type;

/**
 * Implement XML Schema Type "NOTATION"
 */
public class XSDNotationType extends XSDAnySimpleType
{

	
	static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public boolean isValidLiteral(String adString)
	{
		return XSDSimpleTypeRegister.getTypeImplementer("QName").isValidLiteral(adString);
	}

}
