package com.ibm.etools.jve.j2ee;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;

/**
 * The plugin class; keeps the shared instance in PLUGIN.
 * 
 */
public class JVEJ2EEPlugin extends Plugin {
	
	/**
	 * Set by the constructor, so it stays null until the platform creates the plugin and holds the
	 * last instance made.
	 */
	public static JVEJ2EEPlugin PLUGIN;

	public JVEJ2EEPlugin() {
		super();
		PLUGIN = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IPlugin#shutdown()
	 */
	public void shutdown() throws CoreException {
		savePluginPreferences();
	}

}
