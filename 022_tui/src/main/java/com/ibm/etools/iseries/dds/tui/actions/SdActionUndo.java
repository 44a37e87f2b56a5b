/*
 * Undoes the last edit through the LPEX source view's default undo action rather than the GEF
 * command stack, mirroring the redo action.
 */
package com.ibm.etools.iseries.dds.tui.actions;

import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.gef.ui.actions.UndoAction;

/**
 * SdEditor Edit Undo.
 */
public class SdActionUndo extends UndoAction {

	public static final String copyright = "© Copyright Example Company 2006, 2008"; //$NON-NLS-1$

	protected DesignerEditor _editor = null;

	public SdActionUndo(DesignerEditor editor) {
		super(editor);
		_editor = editor;
	}
	/**
	 * Asks LPEX each time enablement is recalculated, so the action is disabled whenever LPEX
	 * reports undo unavailable.
	 */
	@Override
	protected boolean calculateEnabled() {
		LpexView view = _editor.getSourceEditor().getLpexView();
		return view.defaultActionAvailable(205); // LPEX undo action id
	}
	/**
	 * Signals the editor after the LPEX action runs, as redo does.
	 */
	public void run() {
		LpexView view = _editor.getSourceEditor().getLpexView();
		view.doDefaultAction(205);
		_editor.undoRedoActionEnded();
	}
}
