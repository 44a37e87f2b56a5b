/*
 * Represents an EXTRACT expression holding a qualifier string and an operand expression, and
 * reproduces its ESQL text in translate.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Extract extends Expression {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public Extract(String xmiid, String qualifier, Expression expr, int s , int e) {
		super(xmiid,s,e);
		this.qualifier = qualifier;
		this.expr = expr;
	}
	
	protected String qualifier;
	protected Expression expr;

	public Expression getExpr() {
		return expr;
	}
	
	/**
	 * Shared lazy cache that lists the qualifier getter before the expression getter; a failed
	 * lookup is logged and leaves its slot null.
	 */
	private static Method[] properties = null;
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[2];
				properties[0] = Extract.class.getMethod("getQualifier", null); //$NON-NLS-1$
				properties[1] = Extract.class.getMethod("getExpr", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
    
	public String getQualifier() {
		return qualifier;
	}
    
    /**
     * This operation returns a String representation of the expression with which it is invoked.  
     * @return java.lang.String
     */
    public String translate(){
        // Parts are appended only when present: qualifier YEAR with an operand translating to X
        // gives EXTRACT(YEAR FROM X), and a null operand gives EXTRACT(YEAR).
        String info = ""; //$NON-NLS-1$
        if (qualifier != null)
        	info = qualifier.toString();
        if (expr != null)
        	info += " FROM " + expr.translate(); //$NON-NLS-1$
        return "EXTRACT(" + info +")";//$NON-NLS-2$//$NON-NLS-1$
    }
}
