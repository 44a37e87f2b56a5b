/*
 * Represents an ESQL UPPER call over one source expression. It renders "UPPER(...)" from the
 * operand's translation and exposes getSource as its only reflective property getter, held in a
 * static array filled on the first request.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Upper extends Expression {

	protected Expression source;

	private static Method[] properties = null;
	private static Class<?> upperClass;

	public Upper(Expression s, int beginLine, int endLine) {
		super(beginLine, endLine);
		source = s;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = (upperClass == null ? upperClass = classForName("com.ibm.etools.mft.esql.parser.Upper")
						: upperClass).getMethod("getSource",
						new Class[] {});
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

		// A null source gives an empty string rather than "UPPER()", the same as LOWER.
		if (source != null)
			result = "UPPER(" + source.translate() + ")";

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
			// Turns the checked ClassNotFoundException into an unchecked Error with the same
			// message; as an Error it passes the catch (Exception) in getPropertyGetters and
			// reaches the caller.
			NoClassDefFoundError ncdfe = new NoClassDefFoundError(cnfe
					.getMessage());
			throw ncdfe;
		}
	}
}
