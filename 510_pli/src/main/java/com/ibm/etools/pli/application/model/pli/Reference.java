package com.ibm.etools.pli.application.model.pli;

/**
 * Base type for expressions that name something. The resolved declaration is typed as Object, so
 * callers must check its runtime type before casting it.
 */
public interface Reference extends Expression {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Declaration</b></em>' reference.
	 * @return the value of the '<em>Declaration</em>' reference.
	 * @see #setDeclaration(Object)
	 */
	Object getDeclaration();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Reference#getDeclaration <em>Declaration</em>}' reference.
	 * @param value the new value of the '<em>Declaration</em>' reference.
	 * @see #getDeclaration()
	 */
	void setDeclaration(Object value);

} // Reference
