package com.ibm.etools.qev.actions;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Example Vendor Inc., 2001,2005"+ //$NON-NLS-1$
			"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
}
