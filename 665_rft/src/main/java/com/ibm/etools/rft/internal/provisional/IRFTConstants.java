package com.ibm.etools.rft.internal.provisional;

/**
 * Public interface constants for remote file transfer plugin.
 */
public interface IRFTConstants {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * The plugin version is kept as a fixed string here.
	 */
	public static final String RFT_PLUGIN_VERSION = "5.9.0";
	/**
	 * File extension without the dot; callers add "." themselves when matching names.
	 */
	public static final String RFT_EXTENSION = "rft";
	public static final String RFT_PLUGIN_ID = "com.ibm.etools.rft"; //$NON-NLS-1$

}
