/*
 * Represents the CURRENT_TIMESTAMP special value, which has no operands: getPropertyGetters hands
 * back one shared empty array, and translate always yields the keyword text.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

/**
 * The CURRENT_TIMESTAMP special value.
 */
public class CurrentTimestamp extends Expression {

	private static Method[] properties = null;

	public CurrentTimestamp(String xmiid, int start, int end) {
		super(xmiid, start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "CURRENT_TIMESTAMP"; //$NON-NLS-1$
	}
}
