/*
 * Fills in the editor plugin's default preference values by having two text editor preference page
 * classes each write their defaults into the plugin's one shared preference store.
 */
package com.ibm.etools.systems.editor.internal;

import com.ibm.etools.systems.editor.SystemEditorPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class SystemEditorPreferenceInitializer extends AbstractPreferenceInitializer
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2005.";
   
    public void initializeDefaultPreferences() 
	{
		SystemTextEditorPreferencePage.initDefaults(SystemEditorPlugin.getDefault().getPreferenceStore());
		// A same-named class from this package is called above, hence the full name here; running
		// second, its defaults win on any key both set.
		com.ibm.etools.systems.editor.preferences.SystemTextEditorPreferencePage.initDefaults(SystemEditorPlugin.getDefault().getPreferenceStore());
	}		
 }
