package com.ibm.etools.probekit.editor.provider;

public class BuildInfo
{
	public static final String copyright = 
       "Licensed Materials -- Property of Acme Vendor\n" +
       "(c) Copyright Acme Vendor, 2001,2005\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
}
