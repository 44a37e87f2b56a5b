/*
 * Wraps a single operand expression as an EVAL node and exposes it through a reflective getter
 * list whose one entry is getExpr.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Eval extends Expression {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public Eval(String xmiid, Expression expr, int s , int e) {
		super(xmiid,s,e);
		this.expr = expr;
	}

	protected Expression expr;

	public Expression getExpr() {
		return expr;
	}

	/**
	 * Built on the first call and shared by every Eval; if reflection fails, the error is logged
	 * and the slot stays null.
	 */
	private static Method[] properties = null;
	
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = Eval.class.getMethod("getExpr", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	private boolean isStatement = false;
  
	public void setStatement() {
		isStatement = true;
	}
}
