package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Represents an OPEN statement.
 */
public interface OpenStatement extends ConditionPrefixable, LabelPrefixable, PLINode
{
	/**
	 * The copyright statement for this class.
	 */
	String copyright =
			"  Licensed Materials - Property of Sample Vendor." + //$NON-NLS-1$
			"  \u00A9 Copyright Sample Vendor 2014. All rights reserved." + //$NON-NLS-1$
			"  US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Gets the list of open options groups in this statement.
	 * @return The list of open options groups in this statement.
	 */
	public List<OpenOptionsGroup> getOpenGroups();
}
