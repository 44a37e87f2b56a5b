/*
 * Node for the CURRENT_TIME keyword; it has no children, so the getter list is an empty array
 * built once for all instances, and translate returns the keyword.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.lang.reflect.Method;

/**
 * The CURRENT_TIME special value.
 */
public class CurrentTime extends Expression {

	private static Method[] properties = null;

	public CurrentTime(int start, int end) {
		super(start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "CURRENT_TIME"; //$NON-NLS-1$
	}
}
