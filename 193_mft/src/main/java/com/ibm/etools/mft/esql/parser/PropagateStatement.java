package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

/**
 * PROPAGATE statement: passes the output tree on to the next node.
 */
public class PropagateStatement extends Expression {

	private static Method[] properties = null;

	public PropagateStatement(String xmiid, int start, int end) {
		super(xmiid, start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return "PROPAGATE"; //$NON-NLS-1$
	}
}
