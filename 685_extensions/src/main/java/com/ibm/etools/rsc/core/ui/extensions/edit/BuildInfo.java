package com.ibm.etools.rsc.core.ui.extensions.edit;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor Ltd\n"
											+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
											+ "by GSA ADP Schedule Contract with Sample Vendor Ltd.";		
}
