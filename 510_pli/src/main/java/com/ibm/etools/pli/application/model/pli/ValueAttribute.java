package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Value Attribute</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ValueAttribute#getExpression <em>Expression</em>}</li>
 * </ul>
 * </p>
 */
public interface ValueAttribute extends Attribute {
	/**
	 * This attribute adds exactly one Expression feature to Attribute. A caller has to check
	 * getExpression for null before using it, because nothing in this interface forces it to be
	 * set.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ValueAttribute#getExpression <em>Expression</em>}' reference.
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 */
	void setExpression(Expression value);

} // ValueAttribute
