package com.ibm.etools.redback.wizards;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class U2WizardPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static U2WizardPlugin inst;
	
	/**
	 * The constructor.
	 */
	public U2WizardPlugin() {
		super();
		// Only the first instance constructed is kept as the shared instance returned by
		// getDefault.
		if (inst == null)
			inst = this;
		
	}
	
	/**
	 * Returns the workbench UI plug-in.
	 */
	static AbstractUIPlugin getPlugin()
	{
		// This returns the workbench UI plug-in, not this one; use getDefault for this plug-in.
		return (AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault();
	}


	/**
	 * Returns the shared instance.
	 */
	public static U2WizardPlugin getDefault() {
		// Null until the plug-in has been constructed.
		return inst;
	}


	/**
	 * Initializes a preference store with default preference values 
	 * for this plug-in.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		store.setDefault("check1", true); //$NON-NLS-1$
		store.setDefault("check2", true); //$NON-NLS-1$
		store.setDefault("check3", false); //$NON-NLS-1$
		store.setDefault("choice", 2); //$NON-NLS-1$
		store.setDefault("text", "Default_text"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
