package com.ibm.etools.pli.application.model.pli;

/**
 * LINE control option that holds one line expression. Its supertype, StreamPageOption, reuses this
 * type as a nested option.
 */
public interface StreamLineOption extends StreamControlOption {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Line</b></em>' reference.
	 * @return the value of the '<em>Line</em>' reference.
	 * @see #setLine(Expression)
	 */
	Expression getLine();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StreamLineOption#getLine <em>Line</em>}' reference.
	 * @param value the new value of the '<em>Line</em>' reference.
	 * @see #getLine()
	 */
	void setLine(Expression value);

} // StreamLineOption
