package com.ibm.etools.rdbedit.editors;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor Ltd., 2001,2005\nUS Government Users Restricted Rights - " + 
	  "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

}
