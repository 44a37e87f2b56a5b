/*
 * Represents an ESQL ROUND call made of a value expression and an optional decimal-places
 * expression. translate renders them as a comma-separated argument list. getPropertyGetters
 * returns getRound and then getDecimalPlaces from a static array built on first use.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Round extends Expression {

	protected Expression round;
	protected Expression decimalPlaces;

	private static Method[] properties = null;
	private static Class<?> roundClass;

	public Round(Expression r, Expression d, int beginLine, int endLine) {
		super(beginLine, endLine);
		round = r;
		decimalPlaces = d;
	}

	public Expression getDecimalPlaces() {
		return decimalPlaces;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = (roundClass == null ? roundClass = classForName("com.ibm.etools.mft.esql.parser.Round")
						: roundClass).getMethod("getRound", new Class[] {});
				// roundClass was set while resolving getRound, so this second lookup reuses the
				// cached Class object.
				properties[1] = (roundClass == null ? roundClass = classForName("com.ibm.etools.mft.esql.parser.Round")
						: roundClass)
						.getMethod("getDecimalPlaces", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}

	public Expression getRound() {
		return round;
	}

	public String translate() {
		String roundString = "";
		String decimalPlaceString = "";
		if (round != null)
			roundString = round.translate();
		// The decimal-places argument and its comma appear only when that expression is present:
		// value x with places 2 gives "ROUND(x, 2)", a missing places expression gives "ROUND(x)",
		// and a missing value gives "ROUND(, 2)".
		if (decimalPlaces != null) {
			decimalPlaceString = decimalPlaces.translate();
			roundString = roundString + ", " + decimalPlaceString;
		}
		return "ROUND(" + roundString + ")";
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
