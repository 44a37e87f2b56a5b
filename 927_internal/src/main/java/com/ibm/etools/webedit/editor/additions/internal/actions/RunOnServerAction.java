/*
 * Editor action that wraps the server tooling's run-on-server action for the file open in the
 * bound editor, copying that action's images and label onto itself. It is always visible, is
 * enabled only while an editor is bound, and on run rebuilds the wrapped action for the current
 * file before delegating to it.
 */
package com.ibm.etools.webedit.editor.additions.internal.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * RunOnServerAction extension for editor
 */
public class RunOnServerAction extends Action implements IExtendedEditorAction {

	private IExtendedSimpleEditor editor;
	
	private org.eclipse.wst.server.ui.internal.actions.RunOnServerAction action;
	
	public RunOnServerAction() {
		setId("com.ibm.etools.webedit.editor.additions.internal.runonserver");
		createAction();
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		editor = targetEditor;
	}

	public boolean isVisible() {
		return true;
	}

	public void update() {
		if(editor != null)
			setEnabled(true);
		else
			setEnabled(false);
	}

	public void run() {
		if(editor == null)
			return;

		// Rebuilt on each run because the one made in the constructor had no editor yet and so was
		// given a null file.
		createAction();
		if(action != null)
			action.run();
	}
	
	private IFile getSelectedIFile() {
		if(editor != null) {
			IEditorPart ep = editor.getEditorPart();
			if(ep != null) {
				IEditorInput ei = ep.getEditorInput();
				// Only inputs of type FileEditorInput yield an IFile; any other input, or a
				// missing editor part, gives null.
				if(ei != null && ei instanceof FileEditorInput)
					return ((FileEditorInput)ei).getFile();
			}
		}
		return null;
	}

	private void createAction() {
		action = null;

		IFile file = getSelectedIFile();
		action = new org.eclipse.wst.server.ui.internal.actions.RunOnServerAction(file);
		setDisabledImageDescriptor(action.getDisabledImageDescriptor());
		setHoverImageDescriptor(action.getHoverImageDescriptor());
		setImageDescriptor(action.getImageDescriptor());
		setText(action.getText());
		setToolTipText(action.getText());
	}
}
