/*
 * Syntax node that assigns an expression to a left value, optionally with a SET qualifier keyword.
 * It exposes the left value, expression and qualifier by reflection and forwards argument vectors
 * to both sides.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Vector;

public class Assignment extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
	
	protected LeftValue lval;
	protected Expression expr;
	protected KeyWord setQualifier;
	
	/**
	 * Filled once on the first getPropertyGetters call and shared by all instances, in the order
	 * left value, expression, qualifier.
	 */
	private static Method[] properties = null;
	/**
	 * This constructor leaves setQualifier null, so getSetQualifier returns null for a plain
	 * assignment.
	 */
	public Assignment(String xmiid, LeftValue lval, Expression expr, int s, int e) {
		super(xmiid, s, e);
		this.lval = lval;
		this.expr = expr;
	}

	/**
	 * Constructor for Assignment.
	 * @param lval - left value
	 * @param setQualifier - SET CARDINALITY or SET OPERATOR
	 * @param expr - right value
	 * @param s - start
	 * @param e - end
	 */
	public Assignment(String xmiid, LeftValue lval, KeyWord setQualifier, Expression expr, int s, int e)
	{
		super(xmiid,s,e);
		this.lval = lval;
		this.expr = expr;
		this.setQualifier = setQualifier;
	}
	public Expression getExpr() {
		return this.expr;
	}

	public LeftValue getLval() {
		return this.lval;
	}

	public KeyWord getSetQualifier()
	{
		return this.setQualifier;
	}
	/**
	 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#getPropertyGetters()
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Assignment.class.getMethod("getLval", null); //$NON-NLS-1$
				properties[1] = Assignment.class.getMethod("getExpr", null); //$NON-NLS-1$
				properties[2] = Assignment.class.getMethod("getSetQualifier", null); //$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc); 
			}
		}
		return properties;
	}

	public void setArguments(Vector argsVector)
	{
		// Each side is skipped when null, so an assignment that lacks one part still passes the
		// vector to the other.
		if (lval!=null)
			this.lval.setArguments(argsVector);
		if (expr!=null)
			this.expr.setArguments(argsVector);
	}
}
