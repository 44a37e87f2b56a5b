/*
 * Handles year-month literals by parsing them with XMLCalendar under the kind code (short) 3.
 * getValue does the parsing for isValidLiteral and compareValues, and isYear0000 inspects the
 * parsed date fields.
 */
package com.ibm.etools.msg.validation.type;

public class XSDGYearMonthType extends XSDAnySimpleType {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public boolean isYear0000(String literalValue) {
		// Unlike getValue, this builds the calendar outside a try, so a malformed literal throws
		// instead of returning false.
		XMLCalendar dateValue = new XMLCalendar(literalValue, (short) 3);
		int[] dateInfo = dateValue.getDateValue();
		// True only when the first element of the parsed date array is zero.
		if (dateInfo[0] == 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isValidLiteral(String literalValue) {
		if (getValue(literalValue) != null) {
			return true;
		}
		return false;
	}

	public String getCanonicalLiteral(Object value) {
		return value == null ? null : ((XMLCalendar) value).toString();
	}

	@Override
	public int compareValues(String literal1, String literal2) {
		return XMLCalendar.compare((XMLCalendar) getValue(literal1), (XMLCalendar) getValue(literal2));
	}

	@Override
	public Object getValue(String literalValue) {
		try {
			XMLCalendar xMLCalendar = new XMLCalendar(literalValue, (short) 3);
			return xMLCalendar;
		} catch (RuntimeException runtimeException) {
		}
		return null;
	}
}
