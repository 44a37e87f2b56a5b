/*
 * Represents the NULL literal, which has no operands: getPropertyGetters hands back one shared
 * empty array, and translate always yields the keyword text.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

/**
 * The NULL literal.
 */
public class NULL extends Expression {

	private static Method[] properties = null;

	public NULL(String xmiid, int start, int end) {
		super(xmiid, start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "NULL"; //$NON-NLS-1$
	}
}
