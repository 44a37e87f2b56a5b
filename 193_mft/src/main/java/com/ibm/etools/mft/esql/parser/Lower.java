/*
 * Represents an ESQL LOWER call over one source expression. translate emits "LOWER(...)" around
 * the operand's translation, and getPropertyGetters lazily builds a static one-element array
 * holding getSource.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Lower extends Expression {

	protected Expression source;

	private static Method[] properties = null;
	private static Class<?> lowerClass;

	public Lower(Expression s, int beginLine, int endLine) {
		super(beginLine, endLine);
		source = s;
	}

	/**
	 * Does not merge in any superclass getters, unlike the BOOL-based nodes, and the cached array
	 * is shared by all instances.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];

				properties[0] = (lowerClass == null ? lowerClass = classForName("com.ibm.etools.mft.esql.parser.Lower")
						: lowerClass).getMethod("getSource", new Class[] {});

			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public Expression getSource() {
		return source;
	}

	public String translate() {
		String result = "";

		// A null source produces an empty string, with no "LOWER()" text at all.
		if (source != null)
			result = "LOWER(" + source.translate() + ")";

		return result;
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
