/*
 * Holds the string keys under which the JSF debug view's preferences are stored, the six JSF
 * lifecycle phase names in order, and a plug-in identifier string.
 */
package com.ibm.etools.jsf.debug;

/**
 * Constants interface that defines string identifiers for accessing preferences
 */
public interface IConstants {

	
	/**
	 * Each value is the key a setting is saved under, so changing one stops the code from finding
	 * values already stored under the old key.
	 */
	public static final String PREF_PORT = "port";
	public static final String PREF_COLOR_NEW = "colorNew";
	public static final String PREF_COLOR_CHANGED = "colorChanged";
	public static final String PREF_HIGHLIGHT_SYSTEM = "highlightSystem";
	public static final String PREF_HIGHLIGHT_NEWCHANGED = "highlightNewChanged";
	public static final String PREF_AUTOEXPAND = "autoExpends";
	public static final String PREF_SYSTEM_OBJECTS = "systemObjects";
	public static final String PREF_FILTERS = "filters";
	public static final String PREF_OPEN_ON_NEWMESSAGE = "openNewMessage";
	public static final String PREF_OPEN_ON_RUNONSERVER = "openRunOnServer";
	public static final String PREF_OPEN_SHOW_MESSAGE = "openShowMessage";	
	
	/**
	 * Prefixed with before or after and suffixed with Phase, each name gives a listener method
	 * name, e.g. beforeRestoreViewPhase; RemoveAllBreakpointsAction matches breakpoints against
	 * these names.
	 */
	public static final String[] PHASES = { "RestoreView", "ApplyRequestValues", "ProcessValidations", "UpdateModel", "InvokeApplication", "RenderResponse" };

	public static final String TRACE_OPENER_PLUGIN = "com.ibm.etools.jsf.debug.lightweight";

}
