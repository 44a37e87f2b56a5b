/*
 * Validates, parses, compares and turns back into text month-only calendar literals, using the EMF
 * XMLCalendar in its GMONTH form. getValue does all the parsing: isValidLiteral and compareValues
 * call it, and getCanonicalLiteral renders its result with toString.
 */
package com.ibm.etools.msg.validation.type;

public class XSDGMonthType extends XSDAnySimpleType {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	public boolean isValidLiteral(String literalValue) {
		if (getValue(literalValue) != null) {
			return true;
		}
		return false;
	}

	public String getCanonicalLiteral(Object value) {
		// Expects the object returned by getValue; any other non-null type fails the cast.
		return value == null ? null : ((org.eclipse.emf.ecore.xml.type.internal.XMLCalendar) value).toString();
	}

	@Override
	public int compareValues(String literal1, String literal2) {
		return org.eclipse.emf.ecore.xml.type.internal.XMLCalendar.compare((org.eclipse.emf.ecore.xml.type.internal.XMLCalendar) getValue(literal1),
				(org.eclipse.emf.ecore.xml.type.internal.XMLCalendar) getValue(literal2));
	}

	@Override
	public Object getValue(String literalValue) {
		try {
			// Any RuntimeException thrown while parsing is swallowed, so malformed text yields
			// null rather than an exception.
			org.eclipse.emf.ecore.xml.type.internal.XMLCalendar xMLCalendar = new org.eclipse.emf.ecore.xml.type.internal.XMLCalendar(literalValue, org.eclipse.emf.ecore.xml.type.internal.XMLCalendar.GMONTH);
			return xMLCalendar;
		} catch (RuntimeException runtimeException) {
		}
		return null;
	}
}
