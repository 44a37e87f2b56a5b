package com.ibm.etools.pli.application.model.pli;

/**
 * Format item whose relative line is an arbitrary expression. The expression may be null until a
 * setter assigns it.
 */
public interface SkipFormatItem extends FormatItem {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Relative Line</b></em>' reference.
	 * @return the value of the '<em>Relative Line</em>' reference.
	 * @see #setRelativeLine(Expression)
	 */
	Expression getRelativeLine();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SkipFormatItem#getRelativeLine <em>Relative Line</em>}' reference.
	 * @param value the new value of the '<em>Relative Line</em>' reference.
	 * @see #getRelativeLine()
	 */
	void setRelativeLine(Expression value);

} // SkipFormatItem
