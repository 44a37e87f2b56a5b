package com.ibm.etools.sfm;

/**
 * Constants used for tracing
 */

public interface RasConstants {

	/**
	 * Severity values are spaced ten apart, so Sev works out to 40.
	 */
	static final int Info = 10;
	static final int Warn = 20;
	static final int Err = 30;
	static final int Sev = Err+10;

  	/**
      * The tracefile name property
      */
     static final String CKEY_TRACEFILE = "traceFile";
	/**
	 * Property keys for the trace file count and the size of each trace file.
	 */
	static final String CKEY_MAX_TRACEFILES = "maxTraceFiles";
	static final String	CKEY_MAX_SIZE_TRACEFILE = "maxTraceFileSize";
	
	/**
	 * Prefix for a trace level property.
	 */
	static final String CKEY_COMP_PREFIX = "trace.";
	
	/**
	 * Prefix for a trace level mask property.
	 */
	static final String CKEY_COMP_MASK_PREFIX = "tracelevel.";
	
	/**
	 * System property that names the runtime properties file.
	 */
	static final String SYS_PROP_RUNTIME_PROPERTIES =
		"hats.runtime.properties"; //$NON-NLS-1$
	
	/**
	 * System property holding the OS name.
	 */
	static final String SYS_PROP_OS_NAME =
		"os.name"; //$NON-NLS-1$
	
	/**
	 * System property that overrides the OS name.
	 */
	static final String SYS_PROP_OVERRIDE_OS_NAME =
		"hats.os.name"; //$NON-NLS-1$
	
	/**
	 * SFM plug-in ID.
	 */
	static final String PLUGIN_ID =
		"com.ibm.etools.sfm"; //$NON-NLS-1$
	
	/**
	 * The debug options flag for turning on or off all debug options.
	 */
	static final String ROOT_DEBUG_FLAG =
		"/debug"; //$NON-NLS-1$

	/**
  	 * The tracepoint key for the calling class info
  	 */
	static final String RAS_CALLING_CLASS =
		"Calling class"; //$NON-NLS-1$

	/**
  	 * The tracepoint key for the calling method info
  	 */
	static final String RAS_CALLING_METHOD =
		"Calling method"; //$NON-NLS-1$

	/**
  	 * The tracepoint key for the called class info
  	 */
	static final String RAS_CALLED_CLASS =
		"Called class"; //$NON-NLS-1$

	/**
  	 * The tracepoint key for the called method info
  	 */
	static final String RAS_CALLED_METHOD =
		"Called method"; //$NON-NLS-1$


	/**
	 * Constants declared in an interface are implicitly public, static and final.
	 */
	static final String copyright = "Licensed Materials - Property of Sample Vendor " +  //$NON-NLS-1$
		"AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government " + //$NON-NLS-1$
		"Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Sample Vendor."; //$NON-NLS-1$
}
