package com.ibm.etools.pli.application.model.pli;

/**
 * Models a SIGNAL statement. It holds a single condition reference, which may be null until a
 * setter assigns it.
 */
public interface SignalStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Condition</b></em>' reference.
	 * @return the value of the '<em>Condition</em>' reference.
	 * @see #setCondition(Condition)
	 */
	Condition getCondition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SignalStatement#getCondition <em>Condition</em>}' reference.
	 * @param value the new value of the '<em>Condition</em>' reference.
	 * @see #getCondition()
	 */
	void setCondition(Condition value);

} // SignalStatement
