/*
 * Preference keys for the editor's autosave settings, each built by prefixing ROOT.
 */
package com.ibm.etools.systems.editor.internal;

public interface ISystemTextEditorPreferenceConstants 
{
	final String copyright   = "(c) Copyright IBM Corporation 2002, 2006.";
	 
	/**
	 * The trailing dot keeps each appended key name separate from the prefix.
	 */
	final String ROOT         = "com.ibm.etools.systems.editor.";	
	final String PREF_AUTOSAVE 			= ROOT + "autosave";
	final String PREF_AUTOSAVE_FREQ		= ROOT + "autosaveFreq";
}
