/*
 * Parse-tree node for an equality comparison, keeping its left and right operand expressions as
 * set by the constructor. getPropertyGetters returns the two getters, left then right, from a
 * static array built on the first call and shared by every Equal node.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

/**
Equality expression of the form "expression = expression".
*/
public class Equal extends Expression {
	
	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	protected Expression lhs, rhs;
	
	private static java.lang.reflect.Method[] _properties = null;

	public Equal(String xmiid, Expression lhs, Expression rhs, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.lhs = lhs;
		this.rhs = rhs;
	}
	
	public Expression getLhs() {
		return lhs;
	}
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				// The left operand comes first at index 0 and the right at index 1, matching the
				// written order of the comparison.
				_properties = new java.lang.reflect.Method[2];
				_properties[0] = Equal.class.getMethod("getLhs", null);//$NON-NLS-1$
				_properties[1] = Equal.class.getMethod("getRhs", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}

	public Expression getRhs() {
		return rhs;
	}
	

}
