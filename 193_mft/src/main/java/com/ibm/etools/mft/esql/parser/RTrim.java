/*
 * Represents an ESQL RTRIM call over a single expression. It emits "RTRIM(...)" from the operand's
 * translation and exposes getExpr as its one reflective property getter, cached statically after
 * the first request.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class RTrim extends Expression {

	protected Expression expr;

	private static Method[] properties = null;
	private static Class<?> rTrimClass;

	public RTrim(Expression e, int beginLine, int endLine) {
		super(beginLine, endLine);
		expr = e;
	}

	public Expression getExpr() {
		return expr;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = (rTrimClass == null ? rTrimClass = classForName("com.ibm.etools.mft.esql.parser.RTrim")
						: rTrimClass).getMethod("getExpr", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}

	public String translate() {
		String result = "";

		// Without an operand the method returns an empty string, not "RTRIM()".
		if (expr != null)
			result = "RTRIM(" + expr.translate() + ")";

		return result;
	}

	/**
	 * Static method used to create class objects of types that may not be referenced
	 * at compile time.
	 */
	static Class<?> classForName(String className) {
		// Resolves the class by name at run time; a failed lookup surfaces as
		// NoClassDefFoundError, which the catch (Exception) in getPropertyGetters does not
		// intercept.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe
					.getMessage());
			throw ncdfe;
		}
	}
}
