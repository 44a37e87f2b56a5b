/*
 * Represents the CURRENT_DATE special value, which has no operands: getPropertyGetters hands back
 * one shared empty array, and translate always yields the keyword text.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

/**
 * The CURRENT_DATE special value.
 */
public class CurrentDate extends Expression {

	private static Method[] properties = null;

	public CurrentDate(String xmiid, int start, int end) {
		super(xmiid, start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "CURRENT_DATE"; //$NON-NLS-1$
	}
}
