package com.ibm.etools.pd.logc.db2;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
