package com.ibm.etools.rpe.internal.actions;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.internal.ui.SelectionManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.w3c.dom.Node;

/**
 * Deletes the nodes selected in the design pane, in one undoable command. The body element is never deleted.
 */
public class DeleteAction extends Action {

	private SelectionManager selectionManager;

	public DeleteAction(String actionID) {
		super(actionID);
	}

	public void setSelectionManager(SelectionManager selectionManager) {
		this.selectionManager = selectionManager;
	}

	public void run() {
		deleteCurrentlySelectedNodes(false);
	}

	/**
	 * Deletes the selected nodes.
	 * 
	 * @param selectNeighbour when true (a delete from the keyboard), the node that took the place of the first
	 *            deleted node (its next sibling, else its previous sibling, else its parent) is selected
	 *            afterwards, so that deleting can go on from the keyboard; otherwise the selection is cleared
	 */
	public void deleteCurrentlySelectedNodes(boolean selectNeighbour) {
		if (selectionManager == null) {
			return;
		}
		final List<Node> nodes = new ArrayList<Node>();
		for (Node node : selectionManager.getSelectedNodes()) {
			if (node.getParentNode() != null && !"BODY".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
				nodes.add(node);
			}
		}
		if (nodes.isEmpty()) {
			return;
		}
		Node first = nodes.get(0);
		Node neighbour = first.getNextSibling();
		while (neighbour != null && nodes.contains(neighbour)) {
			neighbour = neighbour.getNextSibling();
		}
		if (neighbour == null) {
			neighbour = first.getPreviousSibling();
			while (neighbour != null && nodes.contains(neighbour)) {
				neighbour = neighbour.getPreviousSibling();
			}
		}
		if (neighbour == null) {
			neighbour = first.getParentNode();
		}

		AbstractDOMModifyCommand command = new AbstractDOMModifyCommand() {
			protected void doExecute() {
				for (Node node : nodes) {
					Node parent = node.getParentNode();
					if (parent != null) {
						parent.removeChild(node);
					}
				}
			}
		};
		command.execute();

		if (selectNeighbour && neighbour != null && neighbour.getParentNode() != null) {
			selectionManager.setSelectedNode(neighbour);
		} else {
			selectionManager.setSelectedNode(null);
		}
	}
}
