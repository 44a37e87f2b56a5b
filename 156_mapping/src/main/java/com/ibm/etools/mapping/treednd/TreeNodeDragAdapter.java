package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * Drag source of an editor tree or table: a drag starts only when every selected node's DND
 * delegate lets it be dragged, and the dragged nodes are handed to the drop side through
 * TreeNodeTransfer.
 */
public class TreeNodeDragAdapter extends DragSourceAdapter {

	private final StructuredViewer viewer;

	public TreeNodeDragAdapter(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	public void dragStart(DragSourceEvent event) {
		List nodes = ((IStructuredSelection) viewer.getSelection()).toList();
		boolean draggable = !nodes.isEmpty();
		for (Iterator it = nodes.iterator(); draggable && it.hasNext();) {
			Object node = it.next();
			draggable = node instanceof AbstractTreeNode
				&& ((AbstractTreeNode) node).getDNDDelegate().isDraggable();
		}
		event.doit = draggable;
		if (draggable)
			TreeNodeTransfer.getInstance().setSelection(nodes);
	}

	public void dragSetData(DragSourceEvent event) {
		if (TreeNodeTransfer.getInstance().isSupportedType(event.dataType))
			event.data = TreeNodeTransfer.getInstance().getSelection(event.dataType);
	}

	public void dragFinished(DragSourceEvent event) {
		TreeNodeTransfer.getInstance().setSelection(null);
	}
}
