package com.ibm.etools.sqlscripteditor.wizards;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n"//$NON-NLS-1$ 
			+ "(c) Copyright Northwind Software, 2001,2005\n"//$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

}
