/*
 * Reads a system text editor's file again when it has no unsaved changes, then redraws its LPEX
 * view. One object serves as both the workbench action and the view action "refreshEditorView".
 * The constructor registers it in the editor's first view, and registerView adds it to others.
 */
package com.ibm.etools.systems.editor.actions;

import java.util.ResourceBundle;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

import com.ibm.etools.systems.editor.SystemEditorUtilities;

/**
 * Refreshes a system text editor: reads its file again when it has no unsaved changes, and
 * redraws its view. Also the view's action "refreshEditorView".
 */
public class RefreshAction extends TextEditorAction implements LpexAction {

	public static final String STRID = "action.refresh"; //$NON-NLS-1$
	public static final String LPEX_ACTION = "refreshEditorView"; //$NON-NLS-1$
	private static final String STRPREFIX = "refresh_"; //$NON-NLS-1$
	protected static final ResourceBundle _bundle = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources"); //$NON-NLS-1$

	public RefreshAction(ITextEditor editor) {
		super(_bundle, STRPREFIX, editor);
		setId(STRID);
		if (editor instanceof LpexTextEditor && ((LpexTextEditor) editor).getFirstLpexView() != null)
			registerView(((LpexTextEditor) editor).getFirstLpexView());
	}

	public void registerView(LpexView view) {
		if (view.action(LPEX_ACTION) == null)
			view.defineAction(LPEX_ACTION, this);
	}

	public boolean available(LpexView view) {
		// Unavailable while the editor is dirty, so a refresh started from the view never discards
		// unsaved edits.
		return getTextEditor() != null && !getTextEditor().isDirty();
	}

	public void doAction(LpexView view) {
		// Calling run directly would still redraw a dirty editor; with this guard, the view action
		// does nothing when it is unavailable.
		if (available(view))
			run();
	}

	public void run() {
		ITextEditor editor = getTextEditor();
		if (editor == null)
			return;
		IFile file = SystemEditorUtilities.getIFile(editor);
		// A dirty editor is not reverted, so its unsaved text survives and only the redraw below
		// happens.
		if (file != null && !editor.isDirty()) {
			try {
				// DEPTH_ZERO syncs just this file with the file system before doRevertToSaved
				// reads it again.
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (CoreException e) {
				// the document is read again from what the workspace has
			}
			editor.doRevertToSaved();
		}
		// getLpexView is the editor's current view, not the first one used at registration;
		// screenShow redraws it even when nothing was reverted.
		if (editor instanceof LpexTextEditor && ((LpexTextEditor) editor).getLpexView() != null)
			((LpexTextEditor) editor).getLpexView().doDefaultCommand("screenShow"); //$NON-NLS-1$
	}
}
