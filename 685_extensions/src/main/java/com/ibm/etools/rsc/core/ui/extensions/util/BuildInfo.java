package com.ibm.etools.rsc.core.ui.extensions.util;

public class BuildInfo {
	public static final String copyright = 
		"Licensed Materials -- Property of Northwind Software\n" +
		"(c) Copyright Northwind Software Limited, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
}
