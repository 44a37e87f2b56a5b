package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Accommodate the Edit menu to run the Paste function.
 * 
 * 
 */
public class GlobalPasteAction extends AbstractSelectionAction implements IGlobalAction {
	/**
	 * Gets the clipboard data as a list of one or more tree nodes.
	 * 
	 * @return the list or null if invalid data
	 */
	private static final List getClipboardData() {
		// Null means the clipboard holds nothing this action can paste.
		List result = null;

		Clipboard clipboard = new Clipboard(Display.getCurrent());
		Object contents = clipboard.getContents(TreeNodeClipboardTransfer.getInstance());
		// Disposed right after reading; only the returned contents are used afterwards.
		clipboard.dispose();

		if (contents instanceof IStructuredSelection) {
			// The treenode transfer will return a IStructuredSelection (selection) if successful.
			IStructuredSelection selection = (IStructuredSelection) contents;
			// Only the first element's type is checked; the rest of the list is passed on as is.
			if (selection.getFirstElement() instanceof AbstractTreeNode) {
				result = selection.toList();
			}
		}

		return result;
	}

	/**
	 * Gets the selected node, or null.
	 * 
	 * @param selectionProvider
	 * @return the selected node that corresponds to the items to be pasted on
	 */
	private static final AbstractTreeNode getSelectedNode(SelectionProviderMediator selectionProvider) {
		AbstractTreeNode result = null;

		// Only the first selected element is used as the paste target, even when more are
		// selected.
		ISelection selection = selectionProvider.getSelection();
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof AbstractTreeNode) {
				result = (AbstractTreeNode) first;
			}
		}

		return result;
	}

	public GlobalPasteAction() {
		super();
		// The id is the workbench's standard paste id, so this action can stand in for the global
		// Edit > Paste handler.
		setId(ActionFactory.PASTE.getId());

		setEnabled(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#onContextMenu(com.ibm.etools.mapping.editor.IMappingViewer)
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// Shown in the context menu under the same tree usage bits as copy, 4 or 8.
		return (viewer.getTreeUsage() & 4) > 0
				|| (viewer.getTreeUsage() & 8) > 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#getMenuPath()
	 */
	public String getMenuPath() {
		return new StringBuffer("edit/").append(ActionFactory.PASTE.getId()).toString(); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enabled = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null) {
			if (selectionProvider.isExpressionEditorInFocus()) {
				// 5 is the paste text operation
				enabled = selectionProvider.getExpressionEditor().canDoOperation(5);
			} else {
				AbstractTreeNode node = getSelectedNode(selectionProvider);
				if (node != null) {
					// Enablement reads the clipboard each time it is refreshed, so it reflects
					// what was copied last.
					List data = getClipboardData();
					if (data != null) {
						// The target node's delegate decides whether the copied nodes may be
						// placed on it.
						enabled = node.getDNDDelegate().canCopyOn(data);
					}
				}
			}
		}
		setEnabled(enabled);
	}

	public void run() {
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null) {
			if (selectionProvider.isExpressionEditorInFocus()) {
				selectionProvider.getExpressionEditor().doOperation(5);
			} else {
				AbstractTreeNode node = getSelectedNode(selectionProvider);
				if (node != null) {
					// The clipboard is read again here because it may have changed since
					// enablement was last refreshed.
					List data = getClipboardData();
					if (data != null) {
						node.getDNDDelegate().performCopyOn(data);
					}
				}
			}
		}
	}
}
