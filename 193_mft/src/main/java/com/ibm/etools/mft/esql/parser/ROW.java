/*
 * Wraps a row list and renders it as an ESQL ROW constructor, exposing the list as its single
 * reflective property.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

public class ROW extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected RowList rowExpr;

	public ROW(String xmiID, RowList rowExpr, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		this.rowExpr = rowExpr;
	}

	private static Method[] properties = null;

	/**
	 * The getter array is created on the first call and held in a static field, so every ROW
	 * instance returns the same array.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.ROW").getMethod("getRowExpr", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	public RowList getRowExpr() {
		return rowExpr;
	}

	/**
	 * Places the list's translated text between the parentheses; a null list still yields "ROW()".
	 */
	public String translate() {
		String rowExprString = "";
		if (rowExpr != null) {
			rowExprString = rowExpr.translate();
		}
		return "ROW(" + rowExprString + ")";
	}

	/* class matching support */

	static Class classForName(String clas) {
		try {
			return Class.forName(clas);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
