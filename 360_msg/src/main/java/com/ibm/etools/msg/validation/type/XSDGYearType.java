/*
 * Validates, parses and compares xsd:gYear literals through one shared Xerces YearDV, and answers
 * the year-0000 question through that same object. isValidLiteral and getValue run the same parse
 * and differ only in what a failure yields, and compareValues parses both sides through getValue.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.YearDV;

/**
 * A primitive type implementor for the <code>xsd:gYear</code> type.
 */
public class XSDGYearType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Adds only an isYear0000 that returns false for any input; parsing and comparison are
	 * inherited from YearDV unchanged.
	 */
	public static class AccessibleYearDV extends YearDV {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

		/**
		 * Never treats a literal as having year 0000.
		 */
		public boolean isYear0000(String normalizedLiteral) {
			return false;
		}
	}

	/**
	 * One static parser serves every instance and every call of this class.
	 */
	protected static final AccessibleYearDV yearDV = new AccessibleYearDV();

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isYear0000(java.lang.String)
	 */
	public boolean isYear0000(String normalizedLiteral) {
		// The shared parser's isYear0000 returns false whatever the literal, so this method does
		// too.
		return yearDV.isYear0000(normalizedLiteral);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {
		// Only success matters: a year of at least four digits gives true, while a two-digit
		// literal such as 12 makes the parser throw and gives false.
		try {
			yearDV.getActualValue(normalizedLiteral, null);
			return true;
		}
		catch (InvalidDatatypeValueException e) {
			// Only InvalidDatatypeValueException becomes false; any other exception reaches the
			// caller.
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#getValue(java.lang.String)
	 */
	public Object getValue(String normalizedLiteral) {
		// Unlike isValidLiteral, any exception here yields null instead of propagating.
		try {
			return yearDV.getActualValue(normalizedLiteral, null);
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
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#compareValues(java.lang.String, java.lang.String)
	 */
	public int compareValues(String literal1, String literal2) {
		// Orders the two literals by their parsed values, using the parser's own comparison.
		return yearDV.compare(getValue(literal1), getValue(literal2));
	}
}
