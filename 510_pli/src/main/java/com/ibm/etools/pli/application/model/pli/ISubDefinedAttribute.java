package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A defined attribute made of a variable reference and a list of iSUB expressions. The expressions
 * are held as plain strings rather than Expression nodes, so they are not parsed into the tree.
 */
public interface ISubDefinedAttribute extends Attribute {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Variable</b></em>' reference.
	 * @return the value of the '<em>Variable</em>' reference.
	 * @see #setVariable(Reference)
	 */
	Reference getVariable();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute#getVariable <em>Variable</em>}' reference.
	 * @param value the new value of the '<em>Variable</em>' reference.
	 * @see #getVariable()
	 */
	void setVariable(Reference value);

	/**
	 * Returns the value of the '<em><b>ISub Expression</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * @return the value of the '<em>ISub Expression</em>' attribute list.
	 */
	List<String> getISubExpression();
}
