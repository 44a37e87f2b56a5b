/*
 * Stores a built-in function call whose arguments form a comma-separated expression list, and
 * exposes that list through a one-entry reflective getter array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ExprListBuiltInFunction extends Expression {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public ExprListBuiltInFunction(String xmiid, SyntaxNode functionName, SyntaxNode expressionList, int s, int e) {
		super(xmiid, s, e);
		this.functionName = functionName;
		// An argument node of any other type is dropped, which leaves expressionList null.
		if (expressionList instanceof CommaSepExprList ) 
			this.expressionList = (CommaSepExprList) expressionList;
	}

	protected SyntaxNode functionName;
	protected CommaSepExprList expressionList;

	/**
	 * Shared cache filled on the first request; it lists only getEpressionList, so the function
	 * name is not among the reported properties.
	 */
	private static Method[] properties = null;
	
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = ExprListBuiltInFunction.class.getMethod("getEpressionList", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	public CommaSepExprList getEpressionList() {
		return expressionList;
	}
}
