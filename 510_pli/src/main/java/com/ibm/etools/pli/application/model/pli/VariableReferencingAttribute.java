package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Variable Referencing Attribute</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute#getVariable <em>Variable</em>}</li>
 * </ul>
 * </p>
 */
public interface VariableReferencingAttribute extends Attribute {
	/**
	 * The Variable feature is typed as a Reference, not a declared variable node. Resolving that
	 * reference to what it names is done outside this interface.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Variable</b></em>' reference.
	 * @return the value of the '<em>Variable</em>' reference.
	 * @see #setVariable(Reference)
	 */
	Reference getVariable();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute#getVariable <em>Variable</em>}' reference.
	 * @param value the new value of the '<em>Variable</em>' reference.
	 * @see #getVariable()
	 */
	void setVariable(Reference value);

} // VariableReferencingAttribute
