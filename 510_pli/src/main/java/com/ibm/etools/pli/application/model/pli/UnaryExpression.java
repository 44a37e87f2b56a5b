package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Unary Expression</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.UnaryExpression#getPrefixOperator <em>Prefix Operator</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.UnaryExpression#getExpression <em>Expression</em>}</li>
 * </ul>
 * </p>
 */
public interface UnaryExpression extends Expression {
	/**
	 * Unary expressions hold one prefix operator and one operand expression. Both are plain
	 * single-valued references, so either one can be null until it is set.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Prefix Operator</b></em>' reference.
	 * @return the value of the '<em>Prefix Operator</em>' reference.
	 * @see #setPrefixOperator(PrefixOperator)
	 */
	PrefixOperator getPrefixOperator();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.UnaryExpression#getPrefixOperator <em>Prefix Operator</em>}' reference.
	 * @param value the new value of the '<em>Prefix Operator</em>' reference.
	 * @see #getPrefixOperator()
	 */
	void setPrefixOperator(PrefixOperator value);

	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.UnaryExpression#getExpression <em>Expression</em>}' reference.
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 */
	void setExpression(Expression value);

} // UnaryExpression
