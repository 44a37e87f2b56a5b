package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.preview.PreviewPage;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * The base of the designer editors: a multi-page editor whose source page is the embedded LPEX
 * source editor of the member being designed. It is a TUI editor whose pages (design, preview)
 * read its preferences, assembly manager and preview page, and it hears of model actions (creation
 * tools) starting and ending.
 */
public abstract class DesignerEditor extends MultiPageEditorPart implements ITuiEditor, IModelActionListener {

	/** The source page (LPEX editor), or null while it is not created. */
	protected SystemTextEditor _editorLpex = null;

	/** The source page (LPEX editor), or null while it is not created. */
	public SystemTextEditor getSourceEditor() {
		return _editorLpex;
	}

	/**
	 * An undo or redo was done in the source page's own (LPEX) undo stack rather than through the
	 * command stack, so the workbench is told to read the dirty state again.
	 */
	public void undoRedoActionEnded() {
		firePropertyChange(PROP_DIRTY);
	}

	/** The id of the perspective the editor is best used in. */
	public abstract String getPreferredPerspectiveId();

	/** The source page's DDS cursor listener is going away; the pages keep the model they show. */
	public void disconnect() {
	}

	/** Disables the pages while the model is being updated from the source. */
	public abstract void disable();

	/** Rebuilds the pages from the updated model (the refresh manager's delayed refresh). */
	public abstract void refreshFromRefreshManager(boolean bRecordSequencesChanged);

	/** The assembly (screen) manager whose active screen the pages show. */
	public abstract AssemblyManager getAssemblyManager();

	/** The preview page, or null while it is not created. */
	public abstract PreviewPage getPagePreview();
}
