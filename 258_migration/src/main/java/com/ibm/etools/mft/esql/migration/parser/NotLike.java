/*
 * Holds the three operand subtrees of a NOT LIKE test as one parse-tree node. It exposes them
 * through plain getters and, for generic tree walkers, through a reflected list of those same
 * getters.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class NotLike extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected Expression lhs;

	protected Expression rhs;

	protected Expression escExpr;

	private static Method[] properties = null;

	//lhs = StringValue
	//rhs = Pattern
	//escExpr = LIKE ESCAPE EscapeCharacter
	public NotLike( String xmiid, Expression lhs, Expression rhs, Expression escExpr, int s, int e ) {
		super( xmiid, s, e );
		this.lhs = lhs;
		this.rhs = rhs;
		this.escExpr = escExpr;
	}

	public Expression getEscExpr() {
		return escExpr;
	}

	public Expression getLhs() {
		return lhs;
	}

	/**
	 * Builds the getter list on the first call and caches it in a static field, so every NotLike
	 * shares one array ordered lhs, rhs, escExpr. If a lookup throws, the error is logged and the
	 * array is returned with its unfilled slots null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = NotLike.class.getMethod( "getLhs", null );
				properties[1] = NotLike.class.getMethod( "getRhs", null );
				properties[2] = NotLike.class.getMethod( "getEscExpr", null );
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
