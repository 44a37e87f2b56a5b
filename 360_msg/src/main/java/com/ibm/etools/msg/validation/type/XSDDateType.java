/*
 * Checks, parses and compares xs:date literals through one shared instance of a Xerces DateDV
 * subclass. isValidLiteral tries a parse, getValue returns the parsed value or null, and
 * compareValues compares the two parsed literals. The year-0000 query is forwarded to the
 * subclass.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DateDV;

public class XSDDateType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	public static class AccessibleDateDV extends DateDV {

		public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

		/**
		 * Always reports that the year of the literal is not 0000.
		 */
		public boolean isYear0000(String normalizedLiteral) {
			// No literal is ever reported as having year 0000.
			return false;

		}
	}

	/**
	 * A static instance is shared by every XSDDateType and is always called with a null context.
	 */
	protected final static AccessibleDateDV dateDV = new AccessibleDateDV();


	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isYear0000(java.lang.String)
	 */
	@Override
	public boolean isYear0000(String normalizedLiteral) {
		// The result comes from AccessibleDateDV, which returns false for every literal.
		return dateDV.isYear0000(normalizedLiteral);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {

		try {
			// A successful parse means the literal is valid; only InvalidDatatypeValueException
			// maps to false.
			dateDV.getActualValue(normalizedLiteral, null);
			return true;
		} catch (InvalidDatatypeValueException ex) {
			// invalid literal
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#getValue(java.lang.String)
	 */
	public Object getValue(String normalizedLiteral) {

		try {
			// Any exception during parsing makes this return null.
			return dateDV.getActualValue(normalizedLiteral, null);
		} catch (Exception ex) {
			// invalid literal
		}
		return null;
	}

	public String getCanonicalLiteral(Object value) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#compareValues(java.lang.String, java.lang.String)
	 */
	public int compareValues(String literal1, String literal2) {
		// Invalid literals are passed to compare as null values from getValue.
		return dateDV.compare(getValue(literal1), getValue(literal2));
	}
}
