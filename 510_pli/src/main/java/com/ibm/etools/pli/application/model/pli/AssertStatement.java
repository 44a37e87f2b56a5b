package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Assert Statement</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssertStatement#getAssertType <em>Assert Type</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssertStatement#getDisplayExpression <em>Display Expression</em>}</li>
 *   </ul>
 * </p>
 */
public interface AssertStatement extends ConditionPrefixable, LabelPrefixable, PLINode
{
	/**
	 * This string is inherited by implementations. The assert type and display expression are set
	 * independently. Nothing shown here requires both to be present.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Assert Type</b></em>' reference.
	 * @return the value of the '<em>Assert Type</em>' reference.
	 * @see #setAssertType(AssertType)
	 */
	AssertType getAssertType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssertStatement#getAssertType <em>Assert Type</em>}' reference.
	 * @param value the new value of the '<em>Assert Type</em>' reference.
	 * @see #getAssertType()
	 */
	void setAssertType(AssertType value);

	/**
	 * Returns the value of the '<em><b>Display Expression</b></em>' reference.
	 * @return the value of the '<em>Display Expression</em>' reference.
	 * @see #setDisplayExpression(Expression)
	 */
	Expression getDisplayExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssertStatement#getDisplayExpression <em>Display Expression</em>}' reference.
	 * @param value the new value of the '<em>Display Expression</em>' reference.
	 * @see #getDisplayExpression()
	 */
	void setDisplayExpression(Expression value);

} // AssertStatement
