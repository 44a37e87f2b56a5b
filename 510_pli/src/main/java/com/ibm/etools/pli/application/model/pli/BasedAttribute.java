package com.ibm.etools.pli.application.model.pli;

/**
 * The BASED attribute, whose Locator reference points at the node that supplies the storage
 * location. A get may return null when no locator was given.
 */
public interface BasedAttribute extends Attribute {
	String copyright = "  Licensed Materials - Property of Examplesoft.  \u00a9 Copyright Examplesoft Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Holdings."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Locator</b></em>' reference.
	 * 
	 * @return the value of the '<em>Locator</em>' reference.
	 * @see #setLocator(Reference)
	 */
	Reference getLocator();

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.pli.application.model.pli.BasedAttribute#getLocator
	 * <em>Locator</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Locator</em>' reference.
	 * @see #getLocator()
	 */
	void setLocator(Reference value);

} // BasedAttribute
