/*
 * Wraps a RowList as an expression node. getPropertyGetters exposes the row list as the only
 * property, through a one-element Method array cached for the class.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ROW extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected RowList rowExpr;

	private static Method[] properties = null;	

public ROW(String xmiid, RowList rowExpr, int s, int e) {
	super(xmiid, s, e);
	this.rowExpr = rowExpr;
}
public Method[] getPropertyGetters() {
	// The lookup runs only while the shared cache is null, and a failure is logged rather than
	// rethrown.
	if (properties == null) {
		try {
			properties = new Method[1];
			properties[0] = ROW.class.getMethod("getRowExpr", new Class[0]);
		} catch(Exception exc) {
			EsqlMigrationUtil.logError(exc);
		}
	}

	return properties;
}
public RowList getRowExpr() {
	return rowExpr;
}
}
