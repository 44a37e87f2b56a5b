/*
 * Help context id strings, grouped under two plugin prefix constants followed by short topic ids.
 */
package com.ibm.etools.jsf.client.core.utils;

public interface ODCHelpIds {
	
	/**
	 * Ends with a dot, so appending an id such as HELP_ID_ODCT0030 gives a full dotted help
	 * context id.
	 */
	public static final String HELP_PLUGIN_ODCBASIC = "com.ibm.etools.jsf.client." ; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0030 = "odct0030"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0031 = "odct0031"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0032 = "odct0032"; //$NON-NLS-1$

	public static final String HELP_ID_ODCT0310 = "odct0310"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0311 = "odct0311"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0313 = "odct0313"; //$NON-NLS-1$

	public static final String HELP_ID_ODCT0312 = "odct0312"; //$NON-NLS-1$

	public static final String HELP_ID_ODCT0210 = "odct0210"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0211 = "odct0211"; //$NON-NLS-1$

	/**
	 * Holds the same value as HELP_PLUGIN_ODCBASIC, so both id groups resolve under one prefix.
	 */
	public static final String HELP_PLUGIN_ODCEXT = "com.ibm.etools.jsf.client." ; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0050 = "odct0050"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0051 = "odct0051"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0052 = "odct0052"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0053 = "odct0053"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0054 = "odct0054"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0060 = "odct0060"; //$NON-NLS-1$
	public static final String HELP_ID_ODCT0061 = "odct0061"; //$NON-NLS-1$

}
