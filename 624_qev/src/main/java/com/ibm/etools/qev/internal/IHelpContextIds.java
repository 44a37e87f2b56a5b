package com.ibm.etools.qev.internal;

/**
 * Help context ids.
 */
public interface IHelpContextIds {

	//
	// Id prefix...
	//
	public String PREFIX = "com.ibm.etools.qev."; //$NON-NLS-1$

	//
	// Context ids...
	//
	public String QEV_GENERAL = PREFIX + "qedv1000"; //$NON-NLS-1$
	/**
	 * Every id is PREFIX plus a code, for example "com.ibm.etools.qev.qedv1100".
	 */
	public String QEV_EVENTS_LIST = PREFIX + "qedv1100"; //$NON-NLS-1$
	public String QEV_EDITOR = PREFIX + "qedv1200"; //$NON-NLS-1$
	public String QEV_FILTER_DIALOG = PREFIX + "qedv1300"; //$NON-NLS-1$
	public String QEV_VARIABLES_DIALOG = PREFIX + "qedv1400"; //$NON-NLS-1$
}
