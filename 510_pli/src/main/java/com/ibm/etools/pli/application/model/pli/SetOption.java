package com.ibm.etools.pli.application.model.pli;

/**
 * Data transmission option that holds a SET target and an optional key. The key is typed as
 * SetKeyOption, not KeyOption.
 */
public interface SetOption extends DataTransmissionOption {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Set</b></em>' reference.
	 * @return the value of the '<em>Set</em>' reference.
	 * @see #setSet(Reference)
	 */
	Reference getSet();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SetOption#getSet <em>Set</em>}' reference.
	 * @param value the new value of the '<em>Set</em>' reference.
	 * @see #getSet()
	 */
	void setSet(Reference value);

	/**
	 * Returns the value of the '<em><b>Key</b></em>' reference.
	 * @return the value of the '<em>Key</em>' reference.
	 * @see #setKey(SetKeyOption)
	 */
	SetKeyOption getKey();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SetOption#getKey <em>Key</em>}' reference.
	 * @param value the new value of the '<em>Key</em>' reference.
	 * @see #getKey()
	 */
	void setKey(SetKeyOption value);

} // SetOption
