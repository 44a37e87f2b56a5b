package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Attribute</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.Attribute#getType <em>Type</em>}</li>
 *   </ul>
 * </p>
 */
public interface Attribute extends PLINode
{
	/**
	 * This string is inherited by implementations. Type is a plain attribute with no unset state,
	 * unlike the option fields elsewhere.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(AttributeType)
	 */
	AttributeType getType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Attribute#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 */
	void setType(AttributeType value);

} // Attribute
