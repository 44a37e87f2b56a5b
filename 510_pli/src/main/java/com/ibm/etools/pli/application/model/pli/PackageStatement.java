/*
 * Model node for a PL/I package statement. It holds a label, export and reserve parts and a list
 * of package options, and it inherits condition prefixes from ConditionPrefixable.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface PackageStatement extends ConditionPrefixable, PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	Label getLabel();

	void setLabel(Label value);

	Exports getExports();

	void setExports(Exports value);

	Reserves getReserves();

	void setReserves(Reserves value);

	/**
	 * No setter is declared, so options are read and changed only through the list returned here.
	 */
	List<PackageOption> getOptions();

}
