package com.ibm.etools.pli.application.model.pli;

/**
 * A free option that adds an In reference on top of the variable it inherits from FreeOption.
 */
public interface FreeBasedOption extends FreeOption {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>In</b></em>' reference.
	 * @return the value of the '<em>In</em>' reference.
	 * @see #setIn(Reference)
	 */
	Reference getIn();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FreeBasedOption#getIn <em>In</em>}' reference.
	 * @param value the new value of the '<em>In</em>' reference.
	 * @see #getIn()
	 */
	void setIn(Reference value);
}
