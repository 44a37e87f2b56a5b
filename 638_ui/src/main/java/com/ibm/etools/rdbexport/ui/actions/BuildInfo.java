package com.ibm.etools.rdbexport.ui.actions;

public class BuildInfo {
	public BuildInfo() {
		super();
	}
	public static final String copyright =
		"Licensed Materials -- Property of Northwind Works\n" + //$NON-NLS-1$
		"(c) Copyright Northwind Works, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Works."; //$NON-NLS-1$
}
