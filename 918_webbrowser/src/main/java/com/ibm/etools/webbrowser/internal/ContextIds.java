package com.ibm.etools.webbrowser.internal;

/**
 * Help context ids.
 */
public interface ContextIds {
	/**
	 * Ids passed to the help system to attach context help to preference and editor controls.
	 */
	public final static String copyright = "(c) Copyright Acme Labs 2001."; //$NON-NLS-1$

	/**
	 * Preference->Web Browser
	 */
	public final static String PREF_BROWSER = "com.ibm.etools.webbrowser.spwb0000"; //$NON-NLS-1$

	/**
	 * Preference->Web Browser->Internal
	 */
	public final static String PREF_BROWSER_USE_INTERNAL = "com.ibm.etools.webbrowser.spwb0004"; //$NON-NLS-1$
	/**
	 * Preference->Web Browser->Internal->New page
	 */
	public final static String PREF_BROWSER_NEW_PAGE = "com.ibm.etools.webbrowser.spwb0006"; //$NON-NLS-1$

	/**
	 * Preference->Web Browser->External
	 */
	public final static String PREF_BROWSER_USE_EXTERNAL = "com.ibm.etools.webbrowser.spwb0018"; //$NON-NLS-1$
	/**
	 * Preference->Web Browser->External->Location
	 */
	public final static String PREF_BROWSER_LOCATION = "com.ibm.etools.webbrowser.spwb0020"; //$NON-NLS-1$

	/**
	 * Preference->Web Browser->External->Location->Browse
	 */
	public final static String PREF_BROWSER_LOCATION_BROWSE = "com.ibm.etools.webbrowser.spwb0022"; //$NON-NLS-1$

	/**
	 * Preference->Web Browser->External->Parameters
	 */
	public final static String PREF_BROWSER_PARAMETERS = "com.ibm.etools.webbrowser.spwb0024"; //$NON-NLS-1$

	/**
	 * Preference->Web Browser->File types
	 */
	public final static String PREF_BROWSER_FILE_TYPES = "com.ibm.etools.webbrowser.spwb0010"; //$NON-NLS-1$
	/**
	 * Preference->Web Browser->File types->New file
	 */
	public final static String PREF_BROWSER_FILE_FIELD = "com.ibm.etools.webbrowser.spwb0012"; //$NON-NLS-1$
	/**
	 * Preference->Web Browser->File types->Add
	 */
	public final static String PREF_BROWSER_ADD_FILE = "com.ibm.etools.webbrowser.spwb0014"; //$NON-NLS-1$
	/**
	 * Preference->Web Browser->File types->Remove
	 */
	public final static String PREF_BROWSER_REMOVE_FILE = "com.ibm.etools.webbrowser.spwb0016"; //$NON-NLS-1$

	/**
	 * WebBrowser Editor
	 */
	public final static String WEB_BROWSER = "com.ibm.etools.webbrowser.sewb0000"; //$NON-NLS-1$
	/**
	 * WebBrowser Editor->URL Bar
	 */
	public final static String WEB_BROWSER_URL = "com.ibm.etools.webbrowser.sewb0002"; //$NON-NLS-1$
	/**
	 * WebBrowser Editor->WebBrowser
	 */
	public final static String WEB_BROWSER_WEB = "com.ibm.etools.webbrowser.sewb0004"; //$NON-NLS-1$
}
