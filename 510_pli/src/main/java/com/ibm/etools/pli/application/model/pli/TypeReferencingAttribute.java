package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Type Referencing Attribute</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute#getTypeReference <em>Type Reference</em>}</li>
 * </ul>
 * </p>
 */
public interface TypeReferencingAttribute extends Attribute {
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Type Reference</b></em>' reference.
	 * @return the value of the '<em>Type Reference</em>' reference.
	 * @see #setTypeReference(Reference)
	 */
	Reference getTypeReference();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute#getTypeReference <em>Type Reference</em>}' reference.
	 * @param value the new value of the '<em>Type Reference</em>' reference.
	 * @see #getTypeReference()
	 */
	void setTypeReference(Reference value);

} // TypeReferencingAttribute
