package com.ibm.etools.mapping.viewer.listeners;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeDescriptionProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Shows on the editor's status line the description of the single tree node selected in a
 * viewer (the text of the node helper's description provider); clears it for any other selection.
 */
public class StatusLineSelectionListener implements ISelectionChangedListener {

	private final IMappingViewer viewer;

	public StatusLineSelectionListener(IMappingViewer viewer) {
		this.viewer = viewer;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		MapEditor editor = viewer.getEditor();
		if (editor == null)
			return;
		IStatusLineManager statusLine = editor.getStatusLine();
		if (statusLine == null)
			return;
		String message = null;
		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof AbstractTreeNode) {
				AbstractTreeNode node = (AbstractTreeNode) element;
				AbstractTreeNodeDescriptionProvider provider =
					node.getHelper() != null ? node.getHelper().getDescriptionProvider() : null;
				if (provider != null)
					message = provider.getText(node);
			}
		}
		statusLine.setMessage(message);
	}
}
