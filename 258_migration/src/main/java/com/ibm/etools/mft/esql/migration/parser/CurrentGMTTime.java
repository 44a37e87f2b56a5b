/*
 * Represents CURRENT_GMTTIME in the parse tree; lacking operands, it reports an empty, lazily made
 * and shared array of getters and translates to the bare keyword.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.lang.reflect.Method;

/**
 * The CURRENT_GMTTIME special value.
 */
public class CurrentGMTTime extends Expression {

	private static Method[] properties = null;

	public CurrentGMTTime(int start, int end) {
		super(start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "CURRENT_GMTTIME"; //$NON-NLS-1$
	}
}
