package com.ibm.etools.rdblib.dcm;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
