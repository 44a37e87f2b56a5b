package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

/**
 * Stands for a piece of source that did not parse: the grammar's error rules reduce the tokens
 * they skip to this node, so the tree keeps their place. It translates to nothing.
 */
public class ErrorExpr extends Expression {

	private static Method[] properties = null;

	public ErrorExpr(int start, int end) {
		super(start, end);
	}

	public ErrorExpr(String xmiid, int start, int end) {
		super(xmiid, start, end);
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			properties = new Method[0];
		}
		return properties;
	}

	public String translate() {
		return ""; //$NON-NLS-1$
	}
}
