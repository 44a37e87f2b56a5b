package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>External Attribute</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ExternalAttribute#getEnvironmentName <em>Environment Name</em>}</li>
 * </ul>
 * </p>
 */
public interface ExternalAttribute extends Attribute {
	/**
	 * The environment name is held as a Literal, not a String, and may be null until set.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Environment Name</b></em>' reference.
	 * @return the value of the '<em>Environment Name</em>' reference.
	 * @see #setEnvironmentName(Literal)
	 */
	Literal getEnvironmentName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ExternalAttribute#getEnvironmentName <em>Environment Name</em>}' reference.
	 * @param value the new value of the '<em>Environment Name</em>' reference.
	 * @see #getEnvironmentName()
	 */
	void setEnvironmentName(Literal value);

} // ExternalAttribute
