package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Represents a OPTIONS attribute on an ENTRY statement.
 */
public interface OptionsAttribute extends Attribute {

	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Gets the list of entry options for this OPTIONS attribute.
	 * @return The list of entry options for this OPTIONS attribute.
	 */
	public List<EntryOption> getOptions();
}
