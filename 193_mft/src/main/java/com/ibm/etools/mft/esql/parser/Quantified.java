/*
 * Represents a quantified predicate over a table reference list and renders it as a FOR clause.
 * Translation opens a block scope filled with the list's correlation names so that the inner
 * expression resolves against them, then closes it again. The quantifier, table list and
 * expression are published as reflective properties.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;
import java.util.Vector;

public class Quantified extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected String  quantify;
	protected TableReferenceList tableList;
	protected Expression expr;

	public Quantified(String xmiID, String quantify, TableReferenceList tableList, Expression expr, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		this.quantify = quantify;
		this.tableList = tableList;
		this.expr = expr;
	}

	public Expression getExpr() {
		return expr;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.Quantified").getMethod("getQuantify", null);
				properties[1] = classForName("com.ibm.etools.mft.esql.parser.Quantified").getMethod("getTableList", null);
				properties[2] = classForName("com.ibm.etools.mft.esql.parser.Quantified").getMethod("getExpr", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	public String getQuantify() {
		return quantify;
	}

	public TableReferenceList getTableList() {
		return tableList;
	}

	public String translate() {
		String forString = "";
		// Each correlation from the table list is registered in a fresh block table before the
		// scope is pushed, so names used inside expr resolve to these correlations only while this
		// clause is translated.
		BlockSymbolTable quantifiedExprSymbolTable = new BlockSymbolTable();
		Vector correlations = new Vector();
		Vector cl = tableList.getCorrelationNodes();
		for (int i = 0; i < cl.size(); i++) {
			quantifiedExprSymbolTable.put((Correlation)cl.elementAt(i));
		}
		Scopes.pushScope(quantifiedExprSymbolTable);
		if (quantify != null) {
			forString = quantify.toString();
		}
		if (tableList != null) {
			forString = forString + " " + tableList.translate();
		}
		if (expr != null) {
			forString = forString + " (" + expr.translate() + ")";
		}
		// Popped before returning so the scope stack stays balanced with the push above. For
		// example, quantifier A, list text T and expression text C give "FOR A T (C)".
		Scopes.popScope();
		return "FOR " + forString;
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
