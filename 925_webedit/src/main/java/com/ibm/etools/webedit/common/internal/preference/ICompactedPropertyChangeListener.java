package com.ibm.etools.webedit.common.internal.preference;

import java.util.EventListener;

import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Preference change listener which compacts property change events within interval
 * @see PreferenceUpdateJob
 */
public interface ICompactedPropertyChangeListener extends EventListener {

	/**
	 * property change occurred
	 * @param event
	 */
	public void compactedPropertyChange(PropertyChangeEvent[] event);
}
