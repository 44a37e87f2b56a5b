package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Value Attribute List</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ValueAttributeList#getAttributes <em>Attributes</em>}</li>
 * </ul>
 * </p>
 */
public interface ValueAttributeList extends PLINode {
	/**
	 * getAttributes returns the live model list and has no setter. Callers change its contents in
	 * place; there is no way to replace the list itself.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
	 * @return the value of the '<em>Attributes</em>' reference list.
	 */
	List<Attribute> getAttributes();

} // ValueAttributeList
