package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Absolute Includable</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AbsoluteIncludable#getAbsolutePath <em>Absolute Path</em>}</li>
 *   </ul>
 * </p>
 */
public interface AbsoluteIncludable extends Includable
{
	/**
	 * Interface constants are implicitly public, static and final, so every class implementing
	 * this type inherits this string. It carries no model data.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Absolute Path</b></em>' reference.
	 * @return the value of the '<em>Absolute Path</em>' reference.
	 * @see #setAbsolutePath(Literal)
	 */
	Literal getAbsolutePath();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AbsoluteIncludable#getAbsolutePath <em>Absolute Path</em>}' reference.
	 * @param value the new value of the '<em>Absolute Path</em>' reference.
	 * @see #getAbsolutePath()
	 */
	void setAbsolutePath(Literal value);

} // AbsoluteIncludable
