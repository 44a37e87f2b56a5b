package com.ibm.etools.pli.application.model.pli;

/**
 * The base type of the get statement forms. It can carry condition and label prefixes and holds a
 * single data specification reference, which may be null until it is set.
 */
public interface GetStatement extends ConditionPrefixable, LabelPrefixable, PLINode {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Data Specification</b></em>' reference.
	 * @return the value of the '<em>Data Specification</em>' reference.
	 * @see #setDataSpecification(DataSpecification)
	 */
	DataSpecification getDataSpecification();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GetStatement#getDataSpecification <em>Data Specification</em>}' reference.
	 * @param value the new value of the '<em>Data Specification</em>' reference.
	 * @see #getDataSpecification()
	 */
	void setDataSpecification(DataSpecification value);
}
