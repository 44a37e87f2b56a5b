package com.ibm.etools.pli.application.model.pli;

/**
 * A get statement that reads from a string expression rather than from a file. The string
 * reference is single-valued and can be replaced through its setter.
 */
public interface GetStringStatement extends GetStatement {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>String</b></em>' reference.
	 * @return the value of the '<em>String</em>' reference.
	 * @see #setString(Expression)
	 */
	Expression getString();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GetStringStatement#getString <em>String</em>}' reference.
	 * @param value the new value of the '<em>String</em>' reference.
	 * @see #getString()
	 */
	void setString(Expression value);
}
