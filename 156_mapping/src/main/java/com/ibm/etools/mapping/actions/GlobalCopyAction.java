/*
 * Implements the Edit-menu Copy action for the mapping editor. Both refreshEnablement and run
 * branch on whether the expression editor has focus. If it does, they pass text operation 4 to
 * that editor. Otherwise they work on the current structured selection, which run places on the
 * clipboard through TreeNodeClipboardTransfer.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Accommodate the Edit menu to run the Copy function.
 *
 */
public class GlobalCopyAction extends AbstractSelectionAction implements IGlobalAction {
	public GlobalCopyAction() {
		super();
		// Reuses the workbench COPY id, which getMenuPath also appends after "edit/".
		setId(ActionFactory.COPY.getId());

		// Starts disabled until refreshEnablement has examined a selection.
		setEnabled(false);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#getMenuPath()
	 */
	public String getMenuPath() {
		// Builds "edit/" followed by the COPY id, for example "edit/copy".
		return new StringBuffer("edit/").append(ActionFactory.COPY.getId()).toString(); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.IGlobalAction#onContextMenu(com.ibm.etools.mapping.editor.IMappingViewer)
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// Shows in the context menu when tree usage has bit 4 or bit 8 set; usage 12 passes, usage
		// 3 does not.
		return (viewer.getTreeUsage() & 4) > 0
			|| (viewer.getTreeUsage() & 8) > 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enabled = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		if (selectionProvider != null) {
			if (selectionProvider.isExpressionEditorInFocus()) {
				// 4 is the copy text operation
				enabled = selectionProvider.getExpressionEditor().canDoOperation(4);
			}
			else {
				ISelection selection = selectionProvider.getSelection();
				// An empty or unstructured selection leaves copy disabled.
				if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
					enabled = true;
					Iterator iterator = ((IStructuredSelection)selection).iterator();
					// The loop stops at the first failing element, so one non-map node or one
					// non-draggable node disables copy for the whole selection.
					while (enabled && iterator.hasNext()) {
						Object element = iterator.next();
						if (!(element instanceof AbstractMapTreeNode)) {
							enabled = false;
						}
						else {
							enabled = ((AbstractTreeNode)element).getDNDDelegate().isDraggable();
						}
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
				selectionProvider.getExpressionEditor().doOperation(4);
			}
			else {
				ISelection selection = selectionProvider.getSelection();
				// Only the selection type is checked here; the per-node draggable test lives in
				// refreshEnablement.
				if (selection instanceof IStructuredSelection) {
					// The finally block disposes the clipboard even if setContents throws.
					Clipboard clipboard = new Clipboard(Display.getCurrent());
					try {
						TreeNodeClipboardTransfer transfer = TreeNodeClipboardTransfer.getInstance();
						// Stores the whole selection object, which GlobalPasteAction later reads
						// back expecting an IStructuredSelection.
						clipboard.setContents(new Object[] { selection }, new Transfer[] { transfer });
					}
					finally {
						clipboard.dispose();
					}
				}
			}
		}
	}
}
