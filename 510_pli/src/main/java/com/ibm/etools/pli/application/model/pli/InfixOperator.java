package com.ibm.etools.pli.application.model.pli;

/**
 * A node whose only state is its operator kind taken from InfixOperatorType. Changing the type
 * through the setter changes what the node means without any change to its structure.
 */
public interface InfixOperator extends PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.pli.application.model.pli.InfixOperatorType}.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.InfixOperatorType
	 * @see #setType(InfixOperatorType)
	 */
	InfixOperatorType getType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.InfixOperator#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.InfixOperatorType
	 * @see #getType()
	 */
	void setType(InfixOperatorType value);

} // InfixOperator
