package com.ibm.etools.rft;

/**
 * The interface that includes the constants needed by the RFT plugin.
 */
public interface IRFTConstants {

	String copyright = "(c) Copyright IBM Corporation 2001.";
	/**
	 * A fixed string that is separate from BuildInfo's build level.
	 */
	String RFT_PLUGIN_VERSION = "5.0.20020126";
	String RFT_EXTENSION = "rft";
	/**
	 * Used as the extension point namespace when factories are looked up.
	 */
	String RFT_PLUGIN_ID = "com.ibm.etools.rft";
}
