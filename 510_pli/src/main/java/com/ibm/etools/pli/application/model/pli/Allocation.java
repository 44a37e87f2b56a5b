package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Allocation</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.Allocation#getVariable <em>Variable</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.Allocation#getOptions <em>Options</em>}</li>
 *   </ul>
 * </p>
 */
public interface Allocation extends PLINode
{
	/**
	 * This string is inherited by implementations. Variable and options are separate single
	 * references, and either may be replaced independently through its setter.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Variable</b></em>' reference.
	 * @return the value of the '<em>Variable</em>' reference.
	 * @see #setVariable(Reference)
	 */
	Reference getVariable();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Allocation#getVariable <em>Variable</em>}' reference.
	 * @param value the new value of the '<em>Variable</em>' reference.
	 * @see #getVariable()
	 */
	void setVariable(Reference value);

	/**
	 * Returns the value of the '<em><b>Options</b></em>' reference.
	 * @return the value of the '<em>Options</em>' reference.
	 * @see #setOptions(AllocateOptions)
	 */
	AllocateOptions getOptions();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Allocation#getOptions <em>Options</em>}' reference.
	 * @param value the new value of the '<em>Options</em>' reference.
	 * @see #getOptions()
	 */
	void setOptions(AllocateOptions value);

} // Allocation
