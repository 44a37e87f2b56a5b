package com.ibm.etools.pli.application.model.pli;

/**
 * A data transmission option holding one expression as its count. The expression is not evaluated
 * here, and it remains null until it is assigned.
 */
public interface IgnoreOption extends DataTransmissionOption {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.IgnoreOption#getExpression <em>Expression</em>}' reference.
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 */
	void setExpression(Expression value);
}
