// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): an editor action that works on
// the objects selected in the editor; whoever owns the selection hands it in with setSelection, and
// the action hears of it in handleSelectionChanged.
package com.ibm.etools.gef.ui.actions;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;

public abstract class SelectionAction extends EditorPartAction {

	private ISelection selection;

	public SelectionAction(IEditorPart editor) {
		super(editor);
	}

	/** Takes the editor's new selection and lets the action react to it. */
	public void setSelection(ISelection newSelection) {
		selection = newSelection;
		handleSelectionChanged();
	}

	/** The selected objects (for a structured selection, its elements), else an empty list. */
	protected List getSelectedObjects() {
		if (selection instanceof IStructuredSelection)
			return ((IStructuredSelection) selection).toList();
		return Collections.EMPTY_LIST;
	}

	protected void handleSelectionChanged() {
	}
}
