package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Environment Attribute</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EnvironmentAttribute#getCharacteristics <em>Characteristics</em>}</li>
 * </ul>
 * </p>
 */
public interface EnvironmentAttribute extends Attribute {
	/**
	 * Characteristics are kept as plain strings, in the order of the list; an attribute without
	 * any gives an empty list.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Characteristics</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * @return the value of the '<em>Characteristics</em>' attribute list.
	 */
	List<String> getCharacteristics();

} // EnvironmentAttribute
