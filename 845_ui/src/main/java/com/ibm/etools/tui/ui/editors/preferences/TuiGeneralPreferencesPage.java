package com.ibm.etools.tui.ui.editors.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The base of the TUI editors' preference pages: a subclass fills its widgets from its store in
 * initValues and writes them back in storeValues, which OK runs.
 */
public abstract class TuiGeneralPreferencesPage extends PreferencePage implements IWorkbenchPreferencePage {

	public void init(IWorkbench workbench) {
	}

	/** Fills the page's widgets from the preference store. */
	protected void initValues() {
	}

	/** Writes the page's widgets to the preference store. */
	protected void storeValues() {
	}

	public boolean performOk() {
		storeValues();
		return super.performOk();
	}
}
