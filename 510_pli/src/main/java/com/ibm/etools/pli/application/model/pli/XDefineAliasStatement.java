package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>XDefine Alias Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineAliasStatement#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineAliasStatement#getAttributes <em>Attributes</em>}</li>
 * </ul>
 * </p>
 */
public interface XDefineAliasStatement extends PLINode {
	/**
	 * The Name feature is a single PLIName reference. The alias attributes are kept in a live list
	 * that has no setter.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Name</b></em>' reference.
	 * @return the value of the '<em>Name</em>' reference.
	 * @see #setName(PLIName)
	 */
	PLIName getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.XDefineAliasStatement#getName <em>Name</em>}' reference.
	 * @param value the new value of the '<em>Name</em>' reference.
	 * @see #getName()
	 */
	void setName(PLIName value);

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
	 * @return the value of the '<em>Attributes</em>' reference list.
	 */
	List<Attribute> getAttributes();

} // XDefineAliasStatement
