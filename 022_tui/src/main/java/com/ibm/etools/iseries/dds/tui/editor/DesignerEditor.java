package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.systems.editor.SystemTextEditor;

import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * The base of the designer editors: a multi-page editor whose source page is the embedded LPEX
 * source editor of the member being designed.
 */
public abstract class DesignerEditor extends MultiPageEditorPart {

	/** The source page (LPEX editor), or null while it is not created. */
	protected SystemTextEditor _editorLpex = null;

	/** The id of the perspective the editor is best used in. */
	public abstract String getPreferredPerspectiveId();

	/** The source page's DDS cursor listener is going away; the pages keep the model they show. */
	public void disconnect() {
	}

	/** Disables the pages while the model is being updated from the source. */
	public abstract void disable();

	/** Rebuilds the pages from the updated model (the refresh manager's delayed refresh). */
	public abstract void refreshFromRefreshManager(boolean bRecordSequencesChanged);
}
