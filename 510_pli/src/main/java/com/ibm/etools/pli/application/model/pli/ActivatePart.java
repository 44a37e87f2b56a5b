package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Activate Part</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.ActivatePart#getIdentifier <em>Identifier</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.ActivatePart#getOption <em>Option</em>}</li>
 *   </ul>
 * </p>
 */
public interface ActivatePart extends PLINode
{
	/**
	 * This string is inherited by every implementation of this interface and plays no part in the
	 * activate model.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Identifier</b></em>' reference.
	 * @return the value of the '<em>Identifier</em>' reference.
	 * @see #setIdentifier(Reference)
	 */
	Reference getIdentifier();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ActivatePart#getIdentifier <em>Identifier</em>}' reference.
	 * @param value the new value of the '<em>Identifier</em>' reference.
	 * @see #getIdentifier()
	 */
	void setIdentifier(Reference value);

	/**
	 * Returns the value of the '<em><b>Option</b></em>' attribute.
	 * @return the value of the '<em>Option</em>' attribute.
	 * @see #isSetOption()
	 * @see #unsetOption()
	 * @see #setOption(ActivateOption)
	 */
	ActivateOption getOption();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ActivatePart#getOption <em>Option</em>}' attribute.
	 * @param value the new value of the '<em>Option</em>' attribute.
	 * @see #isSetOption()
	 * @see #unsetOption()
	 * @see #getOption()
	 */
	void setOption(ActivateOption value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.pli.application.model.pli.ActivatePart#getOption <em>Option</em>}' attribute.
	 * @see #isSetOption()
	 * @see #getOption()
	 * @see #setOption(ActivateOption)
	 */
	void unsetOption();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.pli.application.model.pli.ActivatePart#getOption <em>Option</em>}' attribute is set.
	 * @return whether the value of the '<em>Option</em>' attribute is set.
	 * @see #unsetOption()
	 * @see #getOption()
	 * @see #setOption(ActivateOption)
	 */
	boolean isSetOption();

} // ActivatePart
