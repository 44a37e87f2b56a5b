package com.ibm.etools.struts.config.file.identifiers;

/**
 *
 * Listener notified when a configuration file changes
 *
 */
public interface IConfigFileListener {
	/**
	 * Handle the change
	 */
	public void handleChange();
}
