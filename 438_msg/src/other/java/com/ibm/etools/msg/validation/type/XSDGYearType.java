/*
 * Handles year-only literals like the year-month type but with the kind code (short) 4. That code
 * is used in both isYear0000 and getValue, so both parse a literal the same way.
 */
package com.ibm.etools.msg.validation.type;

public class XSDGYearType extends XSDAnySimpleType {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public boolean isYear0000(String literalValue) {
		// There is no exception handling here, so a literal that getValue would reject makes this
		// method throw.
		XMLCalendar dateValue = new XMLCalendar(literalValue, (short) 4);
		int[] dateInfo = dateValue.getDateValue();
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
		// An unparseable literal reaches compare as null, since getValue returns null for it.
		return XMLCalendar.compare((XMLCalendar) getValue(literal1), (XMLCalendar) getValue(literal2));
	}

	@Override
	public Object getValue(String literalValue) {
		try {
			XMLCalendar xMLCalendar = new XMLCalendar(literalValue, (short) 4);
			return xMLCalendar;
		} catch (RuntimeException runtimeException) {
		}
		return null;
	}

}
