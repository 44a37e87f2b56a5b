package com.ibm.etools.pli.application.model.pli;

/**
 * Skip directive whose line count must be a Literal. Other skip types accept any Expression here.
 */
public interface SkipDirective extends PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Lines</b></em>' reference.
	 * @return the value of the '<em>Lines</em>' reference.
	 * @see #setLines(Literal)
	 */
	Literal getLines();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SkipDirective#getLines <em>Lines</em>}' reference.
	 * @param value the new value of the '<em>Lines</em>' reference.
	 * @see #getLines()
	 */
	void setLines(Literal value);

} // SkipDirective
