package com.ibm.etools.mft.xpath.plugin;

/**
 * Contains all the context dependent help IDs for contributions of this plugin
 */
public interface IMFTHelpContextIDs {

	// Help Context Prefixes
	/**
	 * ID Prefix
	 */
	public static final String PREFIX = MFTXPathPlugin._PLUGIN_ID_ + "."; //$NON-NLS-1$

	/**
	 * Help context IDs are the plugin ID plus a suffix and must match the help contexts
	 * contributed for this plugin.
	 */
	public final static String XPATH_DIALOG_INFOPOP = PREFIX + "xpath0001";	//$NON-NLS-1$
	public final static String XPATH_SOURCE_INFOPOP = PREFIX + "xpath0002";	//$NON-NLS-1$				
	

}
