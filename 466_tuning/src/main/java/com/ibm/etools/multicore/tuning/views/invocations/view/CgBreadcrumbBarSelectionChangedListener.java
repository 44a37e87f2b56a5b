/*
 * Listens to the breadcrumb bar's selection and asks the call graph editor to change scope when
 * the first selected element is a profile tree node different from the scope the shared editor
 * state records.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Changes the call graph's scope to the node chosen in the breadcrumb bar (when it is another scope).
 */
public class CgBreadcrumbBarSelectionChangedListener implements ISelectionChangedListener {
	private final CgEditor _editor;
	private final CgEditorState _state;

	/**
	 * The scope argument is not kept; the current scope is read from the editor state at each
	 * selection, so later scope changes are seen.
	 */
	public CgBreadcrumbBarSelectionChangedListener(CgEditor editor, CgEditorState state, IProfileTreeNode scope) {
		_editor = editor;
		_state = state;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (!(event.getSelection() instanceof IStructuredSelection)) {
			return;
		}
		Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
		// Comparing with equals against the current scope skips reselecting the scope already
		// shown; a null current scope never equals a node.
		if (selected instanceof IProfileTreeNode && !selected.equals(_state.profileNodeCurrentSelection)) {
			_editor.doActionChangeScope((IProfileTreeNode) selected);
		}
	}
}
