package com.ibm.etools.pli.application.model.pli;

/**
 * Represents a PL/I name in a DECLARE statement.
 */
public interface PLIName extends DeclarePartItem, StructurePartItem, MacroDeclarePartItem {

	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Gets the name for this PL/I name.
	 * @return The name for this PL/I name.
	 */
	public String getName();
	/**
	 * Sets the name for this PL/I name.
	 * @param value The new name for this PL/I name.
	 */
	public void setName(String value);
}
