package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Assert True Type</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssertTrueType#getTestExpression <em>Test Expression</em>}</li>
 *   </ul>
 * </p>
 */
public interface AssertTrueType extends AssertType
{
	/**
	 * This string is inherited by implementations. The type holds only a test expression, with the
	 * same shape as AssertFalseType.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Test Expression</b></em>' reference.
	 * @return the value of the '<em>Test Expression</em>' reference.
	 * @see #setTestExpression(Expression)
	 */
	Expression getTestExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssertTrueType#getTestExpression <em>Test Expression</em>}' reference.
	 * @param value the new value of the '<em>Test Expression</em>' reference.
	 * @see #getTestExpression()
	 */
	void setTestExpression(Expression value);

} // AssertTrueType
