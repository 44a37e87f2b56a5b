/*
 * Holds the preference keys and radio values shared across the debug plugins and returns
 * CommPlugin's preference store, so the preference page and its readers use one store.
 */
package com.ibm.etools.mft.debug.common.ui;

import com.ibm.etools.mft.debug.comm.CommPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

public class CommonDebugPreferencePageUtil {
	public static String PREF_REFACTORING_WARNING_KEY = "com.ibm.etools.mft.debug.common.refactoringWarnings";
	public static String PREF_HCR_WARNING_KEY = "com.ibm.etools.mft.debug.common.HCRWarnings";
	public static String PREF_OUTOFSYNC_WARNING_KEY = "com.ibm.etools.mft.debug.common.OutOfSyncWarnings";
	public static String PREF_NOSMAP_WARNING_KEY = "com.ibm.etools.mft.debug.common.NoSMAPWarnings";
	public static String PREF_ALWAYS_ASK_SELECTFILE_KEY = "com.ibm.etools.mft.debug.common.AlwaysAskForFileSelection";
	public static String PREF_REMOVE_INVALID_BREAKPOINTS = "com.ibm.etools.mft.debug.common.RemoveInvalidBreakpoint";
	public static String PREF_SHOW_ALL_VARIABLE	= "com.ibm.etools.mft.debug.common.ShowAllVariables";
/**
 * A radio preference stores exactly one of these three strings.
 */
public static String RADIO_PROMPT = "PROMPT" ;
public static String RADIO_ALWAYS = "ALWAYS" ;
public static String RADIO_NEVER = "NEVER" ;
public static IPreferenceStore getDefaultPreferenceStore()
{
	    
   
    // The store is looked up from the plugin singleton on every call rather than cached.
    CommPlugin p = CommPlugin.getDefault();               
   return p.getPreferenceStore();
}
}
