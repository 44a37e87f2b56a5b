package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

/**
 * An implicit declaration identified only by its name. Like ImplicitBuiltinDeclaration, it extends
 * EObject rather than PLINode.
 */
public interface ImplicitDeclaration extends EObject {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ImplicitDeclaration#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

}
