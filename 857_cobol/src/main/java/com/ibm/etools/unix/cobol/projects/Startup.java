package com.ibm.etools.unix.cobol.projects;

import org.eclipse.ui.IStartup;

/**
 * An early startup hook. Create an instance of the CobolScopedPreferenceManager
 * so it is known to manage preferences
 */
public class Startup implements IStartup {

	/**
	 * The call only forces creation of the singleton, which registers its listener.
	 */
	public void earlyStartup() {
		CobolScopedPreferenceManager.getInstance();
	}
}
