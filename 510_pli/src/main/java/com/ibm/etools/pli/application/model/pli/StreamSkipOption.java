package com.ibm.etools.pli.application.model.pli;

/**
 * SKIP control option that holds a line-count expression. The expression may be null until a
 * setter assigns it.
 */
public interface StreamSkipOption extends StreamControlOption {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Lines</b></em>' reference.
	 * @return the value of the '<em>Lines</em>' reference.
	 * @see #setLines(Expression)
	 */
	Expression getLines();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StreamSkipOption#getLines <em>Lines</em>}' reference.
	 * @param value the new value of the '<em>Lines</em>' reference.
	 * @see #getLines()
	 */
	void setLines(Expression value);

} // StreamSkipOption
