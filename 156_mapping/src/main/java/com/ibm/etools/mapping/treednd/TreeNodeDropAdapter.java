package com.ibm.etools.mapping.treednd;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Drop target of an editor tree or table: the nodes dragged through TreeNodeTransfer are given to
 * the DND delegate of the node under the pointer. With DND.DROP_LINK the drop maps (links) them to
 * that node, as in the source and target trees; with any other value it copies them onto it, as
 * in the statement table.
 */
public class TreeNodeDropAdapter extends DropTargetAdapter {

	private final StructuredViewer viewer;
	private final boolean link;

	public TreeNodeDropAdapter(StructuredViewer viewer, int operation) {
		this.viewer = viewer;
		this.link = operation == DND.DROP_LINK;
	}

	public void dragEnter(DropTargetEvent event) {
		validate(event);
	}

	public void dragOver(DropTargetEvent event) {
		event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
		validate(event);
	}

	public void dragOperationChanged(DropTargetEvent event) {
		validate(event);
	}

	public void drop(DropTargetEvent event) {
		AbstractTreeNode target = getTargetNode(event);
		List nodes = TreeNodeTransfer.getInstance().getSelection(event.currentDataType);
		if (target == null || nodes.isEmpty() || !canDrop(target, nodes)) {
			event.detail = DND.DROP_NONE;
			return;
		}
		AbstractDNDDelegate delegate = target.getDNDDelegate();
		boolean done = link ? delegate.performLinkOn(nodes) : delegate.performCopyOn(nodes);
		if (!done)
			event.detail = DND.DROP_NONE;
	}

	private void validate(DropTargetEvent event) {
		AbstractTreeNode target = getTargetNode(event);
		List nodes = TreeNodeTransfer.getInstance().getSelection(event.currentDataType);
		if (target == null || nodes.isEmpty() || !canDrop(target, nodes))
			event.detail = DND.DROP_NONE;
		else if (link && (event.operations & DND.DROP_LINK) != 0)
			event.detail = DND.DROP_LINK;
		else if (!link && (event.operations & DND.DROP_COPY) != 0)
			event.detail = DND.DROP_COPY;
	}

	private boolean canDrop(AbstractTreeNode target, List nodes) {
		AbstractDNDDelegate delegate = target.getDNDDelegate();
		return link ? delegate.canLinkOn(nodes) : delegate.canCopyOn(nodes);
	}

	/** The node of the tree or table item under the pointer, or null. */
	private AbstractTreeNode getTargetNode(DropTargetEvent event) {
		Control control = viewer.getControl();
		Point point = control.toControl(new Point(event.x, event.y));
		Object data = null;
		if (control instanceof Tree) {
			TreeItem item = ((Tree) control).getItem(point);
			data = item != null ? item.getData() : null;
		} else if (control instanceof TableTree) {
			TableTree tableTree = (TableTree) control;
			Table table = tableTree.getTable();
			TableItem row = table.getItem(table.toControl(new Point(event.x, event.y)));
			if (row != null) {
				TableTreeItem item = findShownItem(tableTree.getItems(), new int[] { table.indexOf(row) });
				data = item != null ? item.getData() : null;
			}
		}
		return data instanceof AbstractTreeNode ? (AbstractTreeNode) data : null;
	}

	/**
	 * The table tree shows its expanded items as table rows in order; this finds the item of the
	 * row left in rowsLeft[0], counting down over the shown items.
	 */
	private TableTreeItem findShownItem(TableTreeItem[] items, int[] rowsLeft) {
		for (int i = 0; i < items.length; i++) {
			if (rowsLeft[0] == 0)
				return items[i];
			rowsLeft[0]--;
			if (items[i].getExpanded()) {
				TableTreeItem found = findShownItem(items[i].getItems(), rowsLeft);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
