/*
 * Syntax node for a binary AND expression that holds a left and a right operand and renders them
 * as "lhs AND rhs" when translated. getPropertyGetters exposes the two operand getters by
 * reflection.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class And extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	protected Expression lhs;
	protected Expression rhs;
	
	/**
	 * One array is shared by all And nodes and is filled on the first getPropertyGetters call,
	 * with lhs first and rhs second.
	 */
	private static Method[] properties = null;
	public And(String xmiid, Expression lhs, Expression rhs, int s, int e) {
		super(xmiid, s, e);
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs() {
		return this.lhs;
	}

	/**
	 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#getPropertyGetters()
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = And.class.getMethod("getLhs", null); //$NON-NLS-1$
				properties[1] = And.class.getMethod("getRhs", null); //$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc); 
			}
		}
		return properties;
	}

	public Expression getRhs() {
		return this.rhs;
	}
	
    public String translate()
    {
    	String info = ""; //$NON-NLS-1$
        // A null operand contributes nothing, so a missing left side gives " AND b". With both
        // sides translating to "a" and "b", the result is "a AND b".
        if(this.lhs != null) info += this.lhs.translate();
        info += " AND "; //$NON-NLS-1$
        if(this.rhs != null) info += this.rhs.translate();
        return info;
    }

}
