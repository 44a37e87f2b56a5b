package com.ibm.etools.tui.ui;

import org.eclipse.jface.preference.IPreferenceStore;

/** The plug-in of a TUI editor, as the TUI editor UI sees it: its messages and its preferences. */
public interface ITuiPlugin {
	TuiResourceBundle getTuiResourceBundle();

	IPreferenceStore getPreferenceStore();
}
