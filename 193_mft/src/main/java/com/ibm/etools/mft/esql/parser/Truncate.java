/*
 * Represents an ESQL TRUNCATE call with a value expression and an optional decimal-places
 * expression. translate produces a comma-separated argument list. getPropertyGetters exposes
 * getTrunc and then getDecimalPlaces through a static array built on the first request and
 * returned on every later call.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Truncate extends Expression {

	protected Expression trunc;
	protected Expression decimalPlaces;

	private static Method[] properties = null;
	private static Class<?> truncateClass;

	public Truncate(Expression t, Expression d, int beginLine, int endLine) {
		super(beginLine, endLine);
		trunc = t;
		decimalPlaces = d;
	}

	public Expression getDecimalPlaces() {
		return decimalPlaces;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
			properties = new Method[2];
			properties[0] = (truncateClass == null ? truncateClass = classForName("com.ibm.etools.mft.esql.parser.Truncate") : truncateClass).getMethod("getTrunc", new Class[] {});
			// Reuses truncateClass, which the getTrunc lookup on the previous line has just
			// filled.
			properties[1] = (truncateClass == null ? truncateClass = classForName("com.ibm.etools.mft.esql.parser.Truncate") : truncateClass).getMethod("getDecimalPlaces", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}

	public Expression getTrunc() {
		return trunc;
	}

	public String translate() {
		String exprString = "";
		String decimalPlacesString = "";
		if (trunc != null)
			exprString = trunc.translate();
		// The second argument is appended only when it is present: value v with places 1 gives
		// "TRUNCATE(v, 1)" and no places expression gives "TRUNCATE(v)"; a missing value leaves
		// "TRUNCATE(, 1)".
		if (decimalPlaces != null) {
			decimalPlacesString = decimalPlaces.translate();
			exprString = exprString + ", " + decimalPlacesString;
		}
		return "TRUNCATE(" + exprString + ")";
	}

	/**
	 * Static method used to create class objects of types that may not be referenced
	 * at compile time.
	 */
	static Class<?> classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe
					.getMessage());
			throw ncdfe;
		}
	}
}
