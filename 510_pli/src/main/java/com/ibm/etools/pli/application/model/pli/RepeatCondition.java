package com.ibm.etools.pli.application.model.pli;

/**
 * Repetition condition that holds a single expression. The expression may be null until a setter
 * assigns it.
 */
public interface RepeatCondition extends RepetitionCondition {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Expression</b></em>' reference.
	 * @return the value of the '<em>Expression</em>' reference.
	 * @see #setExpression(Expression)
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.RepeatCondition#getExpression <em>Expression</em>}' reference.
	 * @param value the new value of the '<em>Expression</em>' reference.
	 * @see #getExpression()
	 */
	void setExpression(Expression value);

} // RepeatCondition
