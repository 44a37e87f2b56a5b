package com.ibm.etools.pli.application.model.pli;

/**
 * An option attached to a begin block. Its kind is a BeginOptionType literal stored as an
 * attribute value, not as a reference to another node.
 */
public interface BeginOption extends PLINode {
	String copyright = "  Licensed Materials - Property of Examplesoft.  \u00a9 Copyright Examplesoft Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Holdings."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. The literals
	 * are from the enumeration
	 * {@link com.ibm.etools.pli.application.model.pli.BeginOptionType}.
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.BeginOptionType
	 * @see #setType(BeginOptionType)
	 */
	BeginOptionType getType();

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.pli.application.model.pli.BeginOption#getType
	 * <em>Type</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.BeginOptionType
	 * @see #getType()
	 */
	void setType(BeginOptionType value);

} // BeginOption
