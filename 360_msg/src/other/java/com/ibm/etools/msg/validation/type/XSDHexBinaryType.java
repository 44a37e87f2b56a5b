/*
 * Validates and converts xsd:hexBinary literals with the Xerces HexBin codec: getValue decodes a
 * literal to a byte array and getCanonicalLiteral encodes such an array back to text.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.util.HexBin;

/**
 * A primitive type implementor for <code>xsd:hexBinary</code> type.
 */
public class XSDHexBinaryType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String literal) {
		// HexBin.decode signals undecodable text, such as the odd-length 0FB, with null, so null
		// counts as invalid; 0FB7 decodes to two bytes and is valid.
		try {
			byte[] bytes = HexBin.decode(literal);
			return bytes != null;
		}
		catch (RuntimeException e) {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#getValue(java.lang.String)
	 */
	public Object getValue(String literal) {
		try {
			return org.apache.xerces.impl.dv.util.HexBin.decode(literal);
		}
		catch (Exception e) {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#getCanonicalLiteral(java.lang.Object)
	 */
	public String getCanonicalLiteral(Object value) {
		// The value must be a byte array such as getValue returns; the encoder writes upper-case
		// digits, so 0fb7 comes back as 0FB7.
		return new String(HexBin.encode((byte[]) value));
	}
}
