package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Parser node for a substring expression with three child expressions: value, source and length.
 */
public class Substring extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with Example Vendor";

	protected Expression value;
	protected Expression source;
	protected Expression length;

	private static Method[] properties = null;

	public Substring(
		String xmiid,
		Expression value,
		Expression source,
		Expression length,
		int s,
		int e) {
		super(xmiid, s, e);
		this.value = value;
		this.source = source;
		this.length = length;
	}

	public Expression getLength() {
		return length;
	}

	/**
	 * Lazily builds a shared getter table, ordered value, source, length; an index here is fixed
	 * by that order. If a lookup throws, the error is logged and the partly filled array is still
	 * cached and returned.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Substring.class.getMethod("getValue", null);
				properties[1] = Substring.class.getMethod("getSource", null);
				properties[2] = Substring.class.getMethod("getLength", null);
			} catch (Exception exc) {
				EsqlUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getSource() {
		return source;
	}

	public Expression getValue() {
		return value;
	}
}
