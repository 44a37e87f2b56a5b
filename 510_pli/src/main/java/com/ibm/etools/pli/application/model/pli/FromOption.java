package com.ibm.etools.pli.application.model.pli;

/**
 * A data transmission option whose From reference names the source. The reference stays null until
 * it is set.
 */
public interface FromOption extends DataTransmissionOption {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>From</b></em>' reference.
	 * @return the value of the '<em>From</em>' reference.
	 * @see #setFrom(Reference)
	 */
	Reference getFrom();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FromOption#getFrom <em>From</em>}' reference.
	 * @param value the new value of the '<em>From</em>' reference.
	 * @see #getFrom()
	 */
	void setFrom(Reference value);
}
