/*
 * Validates, parses and compares xsd:time literals by handing each one to a single shared Xerces
 * TimeDV. isValidLiteral and getValue run the same parse and differ only in what a failure yields,
 * and compareValues parses both sides through getValue.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.TimeDV;

/**
 * A primitive type implementor for the <code>xsd:time</code> type.
 */
public class XSDTimeType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Adds no members of its own, so parsing and comparison behave exactly as in TimeDV.
	 */
	public static class AccessibleTimeDV extends TimeDV {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	}

	/**
	 * One static parser serves every instance and every call of this class.
	 */
	protected static final AccessibleTimeDV timeDV = new AccessibleTimeDV();

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {
		// Only success matters and the parsed value is dropped: 13:20:00 parses and gives true,
		// while 13:20 lacks the seconds part, so the parser throws and the result is false.
		try {
			timeDV.getActualValue(normalizedLiteral, null);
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
			return timeDV.getActualValue(normalizedLiteral, null);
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
		return timeDV.compare(getValue(literal1), getValue(literal2));
	}
}
