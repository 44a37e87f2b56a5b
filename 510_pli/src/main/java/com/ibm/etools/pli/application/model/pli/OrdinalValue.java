package com.ibm.etools.pli.application.model.pli;

/**
 * Represents a value in a DEFINE ORDINAL statement.
 */
public interface OrdinalValue extends PLINode {

	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Gets the memberName for this OrdinalValue.
	 * @return The memberName for this OrdinalValue.
	 */
	public PLIName getMemberName();
	/**
	 * Sets the memberName for this OrdinalValue.
	 * @param value The new memberName for this OrdinalValue.
	 */
	public void setMemberName(PLIName value);

	/**
	 * Gets the "VALUE" attribute for this OrdinalValue.
	 * @return The "VALUE" attribute for this OrdinalValue.
	 */
	public ValueAttribute getValue();
	/**
	 * Sets the "VALUE" attribute for this OrdinalValue.
	 * @param value The new "VALUE" attribute for this OrdinalValue.
	 */
	public void setValue(ValueAttribute value);
}
