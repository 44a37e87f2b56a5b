package com.ibm.etools.tui.ui.editors;

import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterSetProvider;
import com.ibm.etools.tui.ui.ITuiPlugin;

import org.eclipse.gef.commands.CommandStack;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

/** A TUI editor, as its design page, viewer and edit parts see it. */
public interface ITuiEditor extends ITuiFilterSetProvider {
	/** The id the editor is registered under (its palette and extensions are found by it). */
	String getEditorId();

	/** The model of the screens the editor shows, or null before one is loaded. */
	ITuiPresentationModel getPresentationModel();

	/** The filters of the elements shown, or null. */
	ITuiFilterSet getFilterSet();

	TuiEditorPreferences getTuiEditorPreferences();

	/** The mapper between characters and pixels, or null to use the preferences' font. */
	ITuiLayoutMapper getTuiLayoutMapper();

	boolean isReadOnly();

	/** The editor's plug-in (its messages and preferences). */
	ITuiPlugin getTuiPlugin();

	/** The stack the editor's changes are made through. */
	CommandStack getCommandStack();

	/** The id the design page registers its context menu under (so others can contribute to it): the editor's id unless the editor names its own. */
	default String getContextMenuId() {
		return getEditorId();
	}
}
