package com.ibm.etools.pli.application.model.pli;

/**
 * Models a REINIT statement. It holds one reference to the target and may carry condition and
 * label prefixes. The target may be null until a setter assigns it.
 */
public interface ReinitStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 * @return the value of the '<em>Reference</em>' reference.
	 * @see #setReference(Reference)
	 */
	Reference getReference();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ReinitStatement#getReference <em>Reference</em>}' reference.
	 * @param value the new value of the '<em>Reference</em>' reference.
	 * @see #getReference()
	 */
	void setReference(Reference value);

} // ReinitStatement
