/*
 * Represents an OR of two operand expressions, kept as left and right subtrees, with the source
 * token span passed to Expression.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Or extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected Expression lhs;

	protected Expression rhs;

	private static Method[] properties = null;

	public Or( String xmiid, Expression lhs, Expression rhs, int s, int e ) {
		super( xmiid, s, e );
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs() {
		return lhs;
	}

	/**
	 * Reflects getLhs and getRhs once, in that order, into a static array shared by all Or nodes.
	 * Later calls return the cached array, and a lookup failure is only logged.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Or.class.getMethod( "getLhs", null );
				properties[1] = Or.class.getMethod( "getRhs", null );
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getRhs() {
		return rhs;
	}
}
