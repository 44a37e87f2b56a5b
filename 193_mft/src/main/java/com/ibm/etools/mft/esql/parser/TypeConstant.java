/*
 * Wraps one expression and translates it as an ESQL FIELDTYPE call. getExpr is its single
 * reflective property getter, served from a statically cached array built on first use.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class TypeConstant extends Expression {

	/**
	 * The operand whose translation becomes the FIELDTYPE argument; it may be null.
	 */
	protected Expression expr;

	private static Method[] properties = null;

	private static Class<?> typeConstantClass;

	public TypeConstant(Expression expr1, int beginLine, int endLine) {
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
				properties[0] = (typeConstantClass == null ? typeConstantClass = classForName("com.ibm.etools.mft.esql.parser.TypeConstant")
						: typeConstantClass).getMethod("getExpr", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}

	public String translate() {
		String result = "";

		// A null operand still produces the wrapper, giving "FIELDTYPE()"; otherwise result starts
		// empty, so it becomes just the operand's translation.
		if (expr != null) {
			result = result + expr.translate();
		}
		return "FIELDTYPE(" + result + ")";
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
