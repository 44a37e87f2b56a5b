/*
 * Represents an ESQL SQRT call on one expression. translate always returns "SQRT(...)" around the
 * operand's translation, and getPropertyGetters lazily builds a static one-element array holding
 * getExpr.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Sqrt extends Expression {

	protected Expression expr;

	private static Method[] properties = null;
	private static Class<?> sqrtClass;

	public Sqrt(Expression expr1, int beginLine, int endLine) {
		super(beginLine, endLine);
		expr = expr1;
	}

	public Expression getExpr() {
		return expr;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				// sqrtClass caches the resolved Class, so Class.forName runs only while the field
				// is unset.
				properties[0] = (sqrtClass == null ? sqrtClass = classForName("com.ibm.etools.mft.esql.parser.Sqrt")
						: sqrtClass).getMethod("getExpr", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}

	public String translate() {
		String exprString = "";
		// Unlike LENGTH or UPPER, a missing operand still yields the wrapper, giving "SQRT()".
		if (expr != null) {
			exprString = expr.translate();
		}
		return "SQRT(" + exprString + ")";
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
