/*
 * Represents the addition of two operand expressions as a parse node with left and right subtrees.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Plus extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected Expression lhs;

	protected Expression rhs;

	private static Method[] properties = null;

	public Plus( String xmiid, Expression lhs, Expression rhs, int s, int e ) {
		super( xmiid, s, e );
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs() {
		return lhs;
	}

	/**
	 * Builds the getter array for getLhs and getRhs on first use and keeps it in a static field
	 * shared by every Plus node, so index 0 is the left operand and index 1 the right. A failed
	 * lookup is logged and leaves a null slot.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Plus.class.getMethod( "getLhs", null );
				properties[1] = Plus.class.getMethod( "getRhs", null );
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
