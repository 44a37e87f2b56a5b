/*
 * Node for a process directive that keeps its compiler options as a list of strings.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ProcessDirective extends PLINode {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Options are kept as raw strings, not parsed nodes, so any checking of them happens outside
	 * this model.
	 */
	List<String> getCompilerOptions();

}
