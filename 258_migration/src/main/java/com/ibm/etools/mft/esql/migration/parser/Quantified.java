/*
 * Represents a quantified expression: a quantifier string, a table reference list and an inner
 * expression, all fixed in the constructor. getPropertyGetters returns reflective getters in the
 * order quantifier, table list, expression. It builds that array once and shares it across
 * instances.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Quantified extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected String quantify;
	protected TableReferenceList tableList;
	protected Expression expr;
	
	/**
	 * One cache for the class, left null until the first getPropertyGetters call.
	 */
	private static Method[] properties = null;	

public Quantified(String xmiid, String quantify,
		TableReferenceList tableList, Expression expr, int s, int e) {
	super(xmiid, s, e);
	this.quantify = quantify;
	this.tableList = tableList;
	this.expr = expr;
}

public Expression getExpr() {
	return expr;
}

public Method[] getPropertyGetters() {
	// Only the first caller builds the array, and later calls return the same object. Lookup
	// failures are logged, not thrown, so callers still receive the array.
	if (properties == null) {
		try {
			properties = new Method[3];
			properties[0] = Quantified.class.getMethod("getQuantify", new Class[0]);
			properties[1] = Quantified.class.getMethod("getTableList", new Class[0]);
			properties[2] = Quantified.class.getMethod("getExpr", new Class[0]);
		} catch(Exception exc) {
			EsqlMigrationUtil.logError(exc);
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
}
