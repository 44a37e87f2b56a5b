package com.ibm.etools.pli.application.model.pli;

/**
 * A reference reached through a handle. It pairs two separate references, the handle and the typed
 * structure, and each of them can be set or left null on its own.
 */
public interface HandleQualifiedReference extends Reference {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Handle</b></em>' reference.
	 * @return the value of the '<em>Handle</em>' reference.
	 * @see #setHandle(Reference)
	 */
	Reference getHandle();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.HandleQualifiedReference#getHandle <em>Handle</em>}' reference.
	 * @param value the new value of the '<em>Handle</em>' reference.
	 * @see #getHandle()
	 */
	void setHandle(Reference value);

	/**
	 * Returns the value of the '<em><b>Typed Structure</b></em>' reference.
	 * @return the value of the '<em>Typed Structure</em>' reference.
	 * @see #setTypedStructure(Reference)
	 */
	Reference getTypedStructure();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.HandleQualifiedReference#getTypedStructure <em>Typed Structure</em>}' reference.
	 * @param value the new value of the '<em>Typed Structure</em>' reference.
	 * @see #getTypedStructure()
	 */
	void setTypedStructure(Reference value);
}
