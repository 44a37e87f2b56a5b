package com.ibm.etools.pli.application.model.pli;

/**
 * One option of a free statement, naming the variable to release through a reference. The
 * reference may be unset until the setter is called.
 */
public interface FreeOption extends PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Variable</b></em>' reference.
	 * @return the value of the '<em>Variable</em>' reference.
	 * @see #setVariable(Reference)
	 */
	Reference getVariable();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FreeOption#getVariable <em>Variable</em>}' reference.
	 * @param value the new value of the '<em>Variable</em>' reference.
	 * @see #getVariable()
	 */
	void setVariable(Reference value);
}
