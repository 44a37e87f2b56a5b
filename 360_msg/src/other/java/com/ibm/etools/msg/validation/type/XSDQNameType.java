/*
 * Accepts a QName literal when it is a single NCName or two NCNames joined at its first colon.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.util.XMLChar;

/**
 * A primitive type implementor for the <code>xsd:QName</code> type.
 */
public class XSDQNameType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {
		int colon = normalizedLiteral.indexOf(':');

		if (colon < 0)
			return XMLChar.isValidNCName(normalizedLiteral);

		// Splitting at the first colon means xs:string passes, while a:b:c fails because b:c is
		// not an NCName, and :a fails on its empty prefix.
		if (XMLChar.isValidNCName(normalizedLiteral.substring(0, colon)) && XMLChar.isValidNCName(normalizedLiteral.substring(colon + 1))) {
			return true;
		}

		return false;
	}

}
