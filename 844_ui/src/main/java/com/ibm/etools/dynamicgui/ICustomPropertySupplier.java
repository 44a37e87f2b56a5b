/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;

/**
 * An object whose properties a generated page edits: it describes them, gives their values by key,
 * checks proposed values and takes them.
 */
public interface ICustomPropertySupplier {

	/** The properties, in lists and sections, as the page shows them. */
	CustomPropertiesContainer getCustomProperties();

	/** The current value of each property, by key. */
	Map getPropertyValues();

	/** Takes the given values (by key). */
	void applyPropertyValues(Map values);

	/** Whether the given values (by key) may be taken: OK, or the problem found. */
	IStatus validateValues(Map values);
}
