package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * base64Binary type. Validity and value both come from the Xerces Base64 decoder.
 */
public class XSDBase64BinaryType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Checks whether the literal decodes as base64Binary.
	 */
	public boolean isValidLiteral(String literal) {
		try {
			// Base64.decode returns null for input it rejects. A RuntimeException from it is also
			// treated as invalid.
			if (Base64.decode(literal) != null) {
				return true;
			}
		} catch (RuntimeException ex) {
			// invalid literal - we could have an invalid character
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#getValue(java.lang.String)
	 */
	public Object getValue(String literal) {
		byte[] ret = null;

		try {
			ret = Base64.decode(literal);

		} catch (Exception ex) {
			// invalid literal - we could have an invalid character
		}

		// null means the literal did not decode.
		return ret;
	}

	public String getCanonicalLiteral(Object value) {
		// value must be a byte[], for example one returned by getValue. Any other type throws
		// ClassCastException.
		return new String(Base64.encode((byte[]) value));
	}

}
