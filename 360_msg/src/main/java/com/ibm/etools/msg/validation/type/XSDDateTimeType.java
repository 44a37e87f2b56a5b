/*
 * Checks, parses and compares xs:dateTime literals by delegating to one shared instance of a
 * Xerces DateTimeDV subclass. isValidLiteral succeeds when parsing succeeds, getValue returns the
 * parsed object or null, and compareValues compares two parsed values. isYear0000 forwards to the
 * subclass.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DateTimeDV;

public class XSDDateTimeType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * A single static instance is shared by all callers, and each call passes a null validation
	 * context.
	 */
	protected final static AccessibleDateTimeDV dateTimeDV = new AccessibleDateTimeDV();


	public static class AccessibleDateTimeDV extends DateTimeDV {

		public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

		/**
		 * Always reports that the year of the literal is not 0000.
		 */
		public boolean isYear0000(String normalizedLiteral) {
			// Returns false for every literal, whatever its year.
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {


		try {
			// Parsing is the whole test; only InvalidDatatypeValueException is turned into false,
			// and any other exception propagates.
			dateTimeDV.getActualValue(normalizedLiteral, null);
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
		Object retVal = null;
		try {
			// Every exception is caught here, so an invalid literal yields null rather than an
			// error.
			retVal = dateTimeDV.getActualValue(normalizedLiteral, null);

		} catch (Exception ex) {
			// invalid literal
		}
		return retVal;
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
		// Both literals are parsed through getValue, so an invalid one reaches compare as null.
		return dateTimeDV.compare(getValue(literal1), getValue(literal2));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isYear0000(java.lang.String)
	 */
	@Override
	public boolean isYear0000(String normalizedLiteral) {
		return dateTimeDV.isYear0000(normalizedLiteral);
	}

}
