package com.ibm.etools.tui.ui.editors.preferences;

/** What gives the preferences a TUI editor works with. */
public interface ITuiEditorPreferencesProvider {
	TuiEditorPreferences getTuiEditorPreferences();
}
