// Stand-in for IBM's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): an action bound to the editor
// part it acts on.
package com.ibm.etools.gef.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public abstract class EditorPartAction extends Action {

	private IEditorPart editorPart;

	public EditorPartAction(IEditorPart editor) {
		super();
		editorPart = editor;
	}

	protected IEditorPart getEditorPart() {
		return editorPart;
	}
}
