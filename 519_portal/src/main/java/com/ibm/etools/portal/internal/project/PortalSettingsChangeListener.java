package com.ibm.etools.portal.internal.project;

/**
 * 
 * Notified when portal settings change
 *
 */
public interface PortalSettingsChangeListener {
	/**
	 * Receives the settings object whose values changed.
	 */
	void portalSettingsChanged(PortalSettings settings);
}
