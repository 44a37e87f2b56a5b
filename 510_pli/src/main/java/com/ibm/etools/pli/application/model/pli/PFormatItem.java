package com.ibm.etools.pli.application.model.pli;

/**
 * Represents a P-format-item in a FORMAT statement.
 */
public interface PFormatItem extends FormatItem {

	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	

	/**
	 * Gets the picSpecification for this P-format-item.
	 * @return The picSpecification for this P-format-item.
	 */
	public Literal getPicSpecification();
	/**
	 * Sets the picSpecification for this P-format-item.
	 * @param value The new picSpecification for this P-format-item.
	 */
	public void setPicSpecification(Literal value);
}
