package com.ibm.etools.msg.validation.type;

/**
 * A primitive type implementor for the <code>xsd:notation</code> type.
 */
public class XSDNotationType extends XSDAnySimpleType {

	/**
	 * No value or canonical methods are overridden here; only the literal check is specialised.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {
		// delegate to QName type
		return XSDSimpleTypeRegister.getTypeImplementer("QName").isValidLiteral(normalizedLiteral); //$NON-NLS-1$
	}
}
