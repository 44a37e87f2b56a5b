/*
 * Redoes the last undone edit by running the LPEX source view's default redo action, so redo
 * follows the source editor's history rather than the GEF command stack.
 */
package com.ibm.etools.iseries.dds.tui.actions;

import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.gef.ui.actions.RedoAction;

/**
 * SdEditor Edit Redo.
 */
public class SdActionRedo extends RedoAction {

	public static final String copyright = "© Copyright Example Company 2006, 2008."; //$NON-NLS-1$

	protected DesignerEditor _editor = null;

	public SdActionRedo(DesignerEditor editor) {
		super(editor);
		_editor = editor;
	}
	/**
	 * Enabled only when LPEX reports that the action is available.
	 */
	@Override
	protected boolean calculateEnabled() {
		LpexView view = _editor.getSourceEditor().getLpexView();
		return view.defaultActionAvailable(171); // LPEX redo action id, as run() does it
	}
	/**
	 * Tells the editor that the redo has ended once the LPEX action has run.
	 */
	public void run() {
		LpexView view = _editor.getSourceEditor().getLpexView();
		view.doDefaultAction(171);
		_editor.undoRedoActionEnded();
	}
}
