/*
 * Expression node that wraps exactly one inner expression, so the source's parentheses stay
 * visible in the tree.
 */
package com.ibm.etools.pli.application.model.pli;

public interface ParenthesizedExpression extends Expression {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The wrapped expression is itself an Expression, so parenthesized expressions can nest to any
	 * depth.
	 */
	Expression getExpression();

	void setExpression(Expression value);

}
