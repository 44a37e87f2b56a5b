package com.ibm.etools.pli.application.model.pli;

/**
 * The allocate options for a BASED target, adding an In reference and a Set reference to those in
 * AllocateOptions. Both are plain references, so setting one does not move the referenced object
 * into this node.
 */
public interface BasedAllocateOptions extends AllocateOptions {
	String copyright = "  Licensed Materials - Property of Examplesoft.  \u00a9 Copyright Examplesoft Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Holdings."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>In</b></em>' reference.
	 * 
	 * @return the value of the '<em>In</em>' reference.
	 * @see #setIn(Reference)
	 */
	Reference getIn();

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.pli.application.model.pli.BasedAllocateOptions#getIn
	 * <em>In</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>In</em>' reference.
	 * @see #getIn()
	 */
	void setIn(Reference value);

	/**
	 * Returns the value of the '<em><b>Set</b></em>' reference.
	 * 
	 * @return the value of the '<em>Set</em>' reference.
	 * @see #setSet(Reference)
	 */
	Reference getSet();

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.pli.application.model.pli.BasedAllocateOptions#getSet
	 * <em>Set</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Set</em>' reference.
	 * @see #getSet()
	 */
	void setSet(Reference value);

} // BasedAllocateOptions
