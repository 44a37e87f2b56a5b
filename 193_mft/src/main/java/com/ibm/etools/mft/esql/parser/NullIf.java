/*
 * Represents an ESQL NULLIF call with two operand expressions. translate joins the translated
 * operands with a comma inside "NULLIF(...)". getPropertyGetters exposes getLhs and then getRhs
 * through reflection, and both the array and the Class object are cached statically.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class NullIf extends Expression {

	protected Expression lhs;
	protected Expression rhs;
	private static Method[] properties = null;
	private static Class<?> nullIfClass;

	public NullIf(Expression lhs1, Expression rhs1, int beginLine, int endLine) {
		super(beginLine, endLine);
		lhs = lhs1;
		rhs = rhs1;
	}

	public Expression getLhs() {
		return lhs;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {

			try {
				properties = new Method[2];

				// Index 0 is the left operand and index 1 the right, matching the argument order
				// in translate; nullIfClass is set by this first lookup, so the second lookup
				// reuses it.
				properties[0] = (nullIfClass == null ? nullIfClass = classForName("com.ibm.etools.mft.esql.parser.NullIf")
						: nullIfClass).getMethod("getLhs", new Class[] {});
				properties[1] = (nullIfClass == null ? nullIfClass = classForName("com.ibm.etools.mft.esql.parser.NullIf")
						: nullIfClass).getMethod("getRhs", new Class[] {});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}

		return properties;
	}

	public Expression getRhs() {
		return rhs;
	}

	public String translate() {
		String leftHandSide = "";
		String rightHandSide = "";
		if (lhs != null) {
			leftHandSide = lhs.translate();
		}

		// The separator is added only when a right operand exists: operands a and b give
		// "NULLIF(a, b)", a missing left gives "NULLIF(, b)", and a missing right gives
		// "NULLIF(a)".
		if (rhs != null) {
			rightHandSide = rhs.translate();
			leftHandSide = leftHandSide + ", " + rightHandSide;
		}

		return "NULLIF(" + leftHandSide + ")";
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
