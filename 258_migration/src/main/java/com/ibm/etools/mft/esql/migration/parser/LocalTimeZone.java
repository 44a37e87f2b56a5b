/*
 * Parse-tree node for LOCAL_TIMEZONE: it has no operands, so its getter array is empty and shared
 * once built, and it translates to the keyword unchanged.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.lang.reflect.Method;

/**
 * The LOCAL_TIMEZONE special value.
 */
public class LocalTimeZone extends Expression {

	private static Method[] properties = null;

	public LocalTimeZone(int start, int end) {
		super(start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "LOCAL_TIMEZONE"; //$NON-NLS-1$
	}
}
