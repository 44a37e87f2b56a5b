/*
 * Declares help context IDs, each built by appending a suffix to the plug-in name, so
 * XMSW_CREATION_FOLDER is "com.ibm.etools.webservice.dadx.xmsw0300".
 */
package com.ibm.etools.webservice.dadxtools.plugin;

public interface DadxContextIds {

	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	
	public static final String PLUGIN_NAME = "com.ibm.etools.webservice.dadx";
	public static final String XMSW_CREATION_DADX_GENERATION = PLUGIN_NAME + ".xmsw0100";
	public static final String XMSW_CREATION_FOLDER = PLUGIN_NAME + ".xmsw0300";

}
