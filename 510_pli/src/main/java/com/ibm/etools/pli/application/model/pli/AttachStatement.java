package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Attach Statement</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getEntry <em>Entry</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getThread <em>Thread</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getEnvironment <em>Environment</em>}</li>
 *   </ul>
 * </p>
 */
public interface AttachStatement extends ConditionPrefixable, LabelPrefixable, PLINode
{
	/**
	 * This string is inherited by implementations. Environment has an unset state separate from
	 * its value, so isSetEnvironment, not a null check, tells whether it was given.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Entry</b></em>' reference.
	 * @return the value of the '<em>Entry</em>' reference.
	 * @see #setEntry(Reference)
	 */
	Reference getEntry();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getEntry <em>Entry</em>}' reference.
	 * @param value the new value of the '<em>Entry</em>' reference.
	 * @see #getEntry()
	 */
	void setEntry(Reference value);

	/**
	 * Returns the value of the '<em><b>Thread</b></em>' reference.
	 * @return the value of the '<em>Thread</em>' reference.
	 * @see #setThread(Reference)
	 */
	Reference getThread();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getThread <em>Thread</em>}' reference.
	 * @param value the new value of the '<em>Thread</em>' reference.
	 * @see #getThread()
	 */
	void setThread(Reference value);

	/**
	 * Returns the value of the '<em><b>Environment</b></em>' attribute.
	 * @return the value of the '<em>Environment</em>' attribute.
	 * @see #isSetEnvironment()
	 * @see #unsetEnvironment()
	 * @see #setEnvironment(String)
	 */
	String getEnvironment();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getEnvironment <em>Environment</em>}' attribute.
	 * @param value the new value of the '<em>Environment</em>' attribute.
	 * @see #isSetEnvironment()
	 * @see #unsetEnvironment()
	 * @see #getEnvironment()
	 */
	void setEnvironment(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getEnvironment <em>Environment</em>}' attribute.
	 * @see #isSetEnvironment()
	 * @see #getEnvironment()
	 * @see #setEnvironment(String)
	 */
	void unsetEnvironment();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.pli.application.model.pli.AttachStatement#getEnvironment <em>Environment</em>}' attribute is set.
	 * @return whether the value of the '<em>Environment</em>' attribute is set.
	 * @see #unsetEnvironment()
	 * @see #getEnvironment()
	 * @see #setEnvironment(String)
	 */
	boolean isSetEnvironment();

} // AttachStatement
