/*
 * Parse-tree node for the CURRENT_DATE keyword: it has no operands, so its getter list is one
 * empty array shared by all instances, and it translates to the keyword itself.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.lang.reflect.Method;

/**
 * The CURRENT_DATE special value.
 */
public class CurrentDate extends Expression {

	private static Method[] properties = null;

	public CurrentDate(int start, int end) {
		super(start, end);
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
