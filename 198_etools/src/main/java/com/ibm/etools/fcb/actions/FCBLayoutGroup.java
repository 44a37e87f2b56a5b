package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * A layout group holds nodes and nested groups, and collects the connections that cross its
 * boundary so the group can be placed as one element by its parent.
 */
public class FCBLayoutGroup implements FCBLayoutElement {

	public static final String copyright =
		"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; 

	private Vector fGroups = new Vector();

	private Vector fNodes = new Vector();

	private Vector fLoopPaths = new Vector();

	private Vector fSourceNodes = new Vector();

	private Vector fSourceNodeConnections = new Vector();

	private Vector fTargetNodes = new Vector();

	private Vector fTargetNodeConnections = new Vector();

	// If this group is the root group then the following variable specifies the 
	// type of layout
	public int fLayout;

	public FCBLayoutGroup(int layout) {
		this.fLayout = layout;
	}

	public void addGroup(FCBLayoutGroup group) {
		fGroups.add(group);
	}

	public void addLoopPath(Vector path) {
		fLoopPaths.add(path);
	}

	/**
	 * Maps every node in this group, and recursively in each child group, to the group that
	 * directly holds it; a node found in two groups keeps the last mapping put.
	 */
	public void addMappingsToHash(Hashtable hash) {
		for (int i = 0; i < fNodes.size(); i++) {
			hash.put(fNodes.elementAt(i), this);
		}
		for (int i = 0; i < fGroups.size(); i++) {
			((FCBLayoutGroup)fGroups.elementAt(i)).addMappingsToHash(hash);
		}
	}

	public void addNode(FCBLayoutNode node) {
		fNodes.add(node);
	}

	protected boolean containsNode(FCBLayoutNode node) {
		for (int i = 0; i < fNodes.size(); i++) {
			if (fNodes.elementAt(i).equals(node))
				return true;
		}
		return false;
	}

	/**
	 * Starts one depth-first path search from every node that has incoming connections; each loop
	 * is found once per node on it, so the result can hold rotations of the same cycle.
	 */
	public Vector findLoops() {

		Vector loops = new Vector();

		// Iterate over all nodes
		for (int i = 0; i < fNodes.size(); i++) {

			FCBLayoutNode node = (FCBLayoutNode)fNodes.elementAt(i);
			if (node.getSourceNodeConnections().size() == 0)
				continue;

			Vector path = new Vector();
			path.add(node);
			findLoops(path, loops);
		}

		return loops;
	}

	/**
	 * A path is recorded as a loop when its last node links back to the first and the path has at
	 * least two nodes; the recorded vector is the same one passed in, not a copy.
	 */
	private void findLoops(Vector path, Vector loops) {

		// Get the last node in the path
		FCBLayoutNode last = (FCBLayoutNode)path.lastElement();
		// Get connections to the next nodes in the loop
		Vector targetNodeConnections = last.getTargetNodeConnections();
		FCBLayoutNode first = (FCBLayoutNode)path.elementAt(0);
		for (int j = 0; j < targetNodeConnections.size(); j++) {
			FCBLayoutConnection connection = (FCBLayoutConnection)targetNodeConnections.elementAt(j);

			// If the end of the pathe is connected back to the beginning
			// then we have a complete loop
			if (first.equals(connection.targetNode) && !first.equals(last)) {
				loops.add(path);
			}
		}

		// Don't let the path intersect any nodes it's already intersected
		// If you were to intersect a previous node in the path then 
		// you have either a loop or an intersection, neither of which is handled
		// by the auto-layout engine.
		Vector toBeRemovedFromNextSet = new Vector();
		// Nodes already on the path, apart from the first, are not followed again, so the search
		// ends on cyclic graphs; the first node is kept out of this check so the loop can close.
		for (int j = 0; j < targetNodeConnections.size(); j++) {
			FCBLayoutNode nextNode = ((FCBLayoutConnection)targetNodeConnections.elementAt(j)).targetNode;

			for (int ii = 1; ii < path.size(); ii++) {
				FCBLayoutNode checkNode = (FCBLayoutNode)path.elementAt(ii);
				if (checkNode.equals(nextNode) && !checkNode.equals(last)) {
					toBeRemovedFromNextSet.add(nextNode);
				}
			}

		}

		// loop recursively finding paths to new targets
		for (int j = 0; j < targetNodeConnections.size(); j++) {
			FCBLayoutNode nextNode = ((FCBLayoutConnection)targetNodeConnections.elementAt(j)).targetNode;
			if (toBeRemovedFromNextSet.contains(nextNode)) {
				continue;
			}
			// Each branch extends its own clone, so sibling branches never see each other's nodes
			// and recorded loops are not changed by later steps.
			Vector clonePath = (Vector)path.clone();
			clonePath.add(nextNode);
			findLoops(clonePath, loops);

		}
	}

	public Vector getAllNodes() {
		return fNodes;
	}

	/**
	 * Returns the union of all node and child group bounds, or null when the group has neither
	 * nodes nor groups; callers must handle that null.
	 */
	public Rectangle getBounds() {

		Rectangle bounds = null;

		for (int i = 0; i < fNodes.size(); i++) {
			if (bounds == null) {
				bounds = new Rectangle(((FCBLayoutNode)fNodes.elementAt(i)).getBounds());
			} else {
				bounds.union(((FCBLayoutNode)fNodes.elementAt(i)).getBounds());
			}
		}

		for (int i = 0; i < fGroups.size(); i++) {
			if (bounds == null) {
				bounds = new Rectangle(((FCBLayoutGroup)fGroups.elementAt(i)).getBounds());
			} else {
				bounds.union(((FCBLayoutGroup)fGroups.elementAt(i)).getBounds());
			}
		}

		return bounds;

	}

	public Vector getGroups() {
		return fGroups;
	}

	public Vector getLoopPaths() {
		return fLoopPaths;
	}

	/**
	 * Nodes move before child groups; a null result means nothing in this subtree moved or
	 * rotated.
	 */
	public Command getMoveCommand() {

		CompoundCommand command = new CompoundCommand();

		for (int i = 0; i < fNodes.size(); i++) {
			FCBLayoutNode node = (FCBLayoutNode)fNodes.elementAt(i);

			// Set the group's bounds as a constraint for the node to use
			// when laying itself out
			node.setGroupConstraint(this.getBounds());

			Command moveCommand = node.getMoveCommand();
			if (moveCommand != null) {
				command.add(moveCommand);
			}
		}

		for (int i = 0; i < fGroups.size(); i++) {
			FCBLayoutGroup group = (FCBLayoutGroup)fGroups.elementAt(i);
			Command moveCommand = group.getMoveCommand();
			if (moveCommand != null) {
				command.add(moveCommand);
			}
		}

		if (command.isEmpty()) {
			return null;
		}

		return command;

	}

	public Vector getSourceNodeConnections() {
		return fSourceNodeConnections;
	}

	public Vector getSourceNodes() {
		return fSourceNodes;
	}

	public Vector getTargetNodeConnections() {
		return fTargetNodeConnections;
	}

	public Vector getTargetNodes() {
		return fTargetNodes;
	}

	/**
	 * Any element that is not a layout node is cast to a group, so passing another kind of element
	 * throws ClassCastException.
	 */
	public boolean isConnectedTo(FCBLayoutElement element) {

		if (element instanceof FCBLayoutNode) {

			FCBLayoutNode targetNode = (FCBLayoutNode)element;

			for (int i = 0; i < fTargetNodeConnections.size(); i++) {
				FCBLayoutConnection connection =
					(FCBLayoutConnection)fTargetNodeConnections.elementAt(i);
				if (connection.targetNode.equals(targetNode))
					return true;
			}
		} else {
			FCBLayoutGroup targetGroup = (FCBLayoutGroup)element;
			for (int i = 0; i < fTargetNodeConnections.size(); i++) {
				FCBLayoutConnection connection =
					(FCBLayoutConnection)fTargetNodeConnections.elementAt(i);
				if (connection.targetGroup != null)
					if (connection.targetGroup.equals(targetGroup))
						return true;
			}

		}
		return false;
	}

	/**
	 * Child groups are laid out first, so this group's layout sees their final sizes.
	 */
	public void layout() {

		// Layout all of the child groups
		for (int i = 0; i < fGroups.size(); i++) {
			((FCBLayoutGroup)fGroups.elementAt(i)).layout();
		}

		new FCBLayout(this, this.fLayout).layout();

	}

	public void moveBy(int horizontal, int vertical) {

		for (int i = 0; i < fNodes.size(); i++) {
			((FCBLayoutNode)fNodes.elementAt(i)).moveBy(horizontal, vertical);
		}

		for (int i = 0; i < fGroups.size(); i++) {
			((FCBLayoutGroup)fGroups.elementAt(i)).moveBy(horizontal, vertical);
		}

	}

	/**
	 * A selection sort by the top edge of each connection's target node; afterwards index 0 holds
	 * the highest target. For example, targets at y 40, 10 and 25 end up ordered 10, 25, 40.
	 */
	public void orderSourceNodeConnections() {

		//    Iterate over all of the source connection nodes.  Sorting them
		// from top to bottom of their respective target links.  This will
		// make it easier when we try to layout the outgoing links so we don't
		// end up with links crossing.

		for (int i = 0; i < fSourceNodeConnections.size(); i++) {

			// Find the top most source node for all the lower numbered source nodes
			int topMost = ((FCBLayoutConnection)fSourceNodeConnections.elementAt(i)).targetNode
				.getBounds().y;

			for (int j = i + 1; j < fSourceNodeConnections.size(); j++) {
				int nextTopMost = ((FCBLayoutConnection)fSourceNodeConnections.elementAt(j)).targetNode
					.getBounds().y;
				if (nextTopMost < topMost) {

					Object tempLayoutNode = fSourceNodeConnections.elementAt(j);
					fSourceNodeConnections.setElementAt(fSourceNodeConnections.elementAt(i), j);
					fSourceNodeConnections.setElementAt(tempLayoutNode, i);

					// Change the top most
					topMost =
						((FCBLayoutConnection)fSourceNodeConnections
							.elementAt(i)).targetNode.getBounds().y;

				}

			}
		}

	}

	/**
	 * The same selection sort as the source ordering, keyed on each connection's source node top
	 * edge instead.
	 */
	public void orderTargetNodeConnections() {

		//    Iterate over all of the target connection nodes.  Sorting them
		// from top to bottom of their respective source links.  This will
		// make it easier when we try to layout the incoming links so we don't
		// end up with links crossing.

		for (int i = 0; i < fTargetNodeConnections.size(); i++) {

			// Find the top most source node for all the lower numbered target connections
			int topMost = ((FCBLayoutConnection)fTargetNodeConnections.elementAt(i)).sourceNode
				.getBounds().y;

			for (int j = i + 1; j < fTargetNodeConnections.size(); j++) {
				int nextTopMost = ((FCBLayoutConnection)fTargetNodeConnections.elementAt(j)).sourceNode
					.getBounds().y;
				if (nextTopMost < topMost) {

					Object tempLayoutNode = fTargetNodeConnections.elementAt(j);
					fTargetNodeConnections.setElementAt(fTargetNodeConnections.elementAt(i), j);
					fTargetNodeConnections.setElementAt(tempLayoutNode, i);

					// Change the top most
					topMost =
						((FCBLayoutConnection)fTargetNodeConnections
							.elementAt(i)).sourceNode.getBounds().y;

				}

			}
		}

	}

	public void print(int group) {

		String temp = "\n";
		for (int i = 0; i < group; i++) {
			temp += "    \n";
		}
		FCBUtils.writeToLog(
			1,
			0,
			temp + FCBPlugin.getString("dbug0017") + group + FCBPlugin.getString("dbug0018") + "\n", //$NON-NLS-1$ //$NON-NLS-2$
			null);

		for (int i = 0; i < fNodes.size(); i++) {
			((FCBLayoutNode)fNodes.elementAt(i)).print(group + 1);
		}

		for (int i = 0; i < fGroups.size(); i++) {
			((FCBLayoutGroup)fGroups.elementAt(i)).print(group + 1);
		}

		// Only the trace of the last loop path is written, because each iteration replaces it; it
		// is empty when there are no loops.
		String trace = "";
		for (int i = 0; i < fLoopPaths.size(); i++) {
			temp = "\n";
			for (int j = 0; j < group + 1; j++) {
				temp += "    \n";
			}

			Vector loopPath = (Vector)fLoopPaths.elementAt(i);

			trace = temp + FCBPlugin.getString("dbug0019") + i + ": "; //$NON-NLS-1$

			for (int j = 0; j < loopPath.size(); j++) {
				FCBLayoutNode node = (FCBLayoutNode)loopPath.elementAt(j);
				trace += ((Node)node.getEditPart().getModel()).eClass().getName() + " " + "\n";
			}

		}
		FCBUtils.writeToLog(
			1,
			0,
			trace,
			null);
	}

	public void removeLoopPath(Vector path) {
		fLoopPaths.remove(path);
	}

	public void removeNode(FCBLayoutNode node) {
		fNodes.remove(node);
	}

	/**
	 * Child groups run first so their boundary connections exist before this level looks at its
	 * own nodes. A connection whose other end is in this group gets this group as its end;
	 * otherwise the end group comes from the table, which is null for nodes it does not map.
	 */
	public void updateConnections(Hashtable table) {

		// Do children first
		for (int i = 0; i < fGroups.size(); i++) {
			((FCBLayoutGroup)fGroups.elementAt(i)).updateConnections(table);
		}

		// Then add connections to the group (only from source nodes within this
		// selection)
		for (int i = 0; i < fNodes.size(); i++) {

			// Just copy the connections to this level
			FCBLayoutNode node = (FCBLayoutNode)fNodes.elementAt(i);
			Vector sourceNodeConnections = node.getSourceNodeConnections();
			for (int j = 0; j < sourceNodeConnections.size(); j++) {

				// If the source is within this layout node the just add the existing
				// connection else set the group.
				FCBLayoutConnection connection =
					(FCBLayoutConnection)sourceNodeConnections.elementAt(j);
				if (containsNode(connection.sourceNode)) {
					connection.sourceGroup = this;
				} else {
					connection.sourceGroup =
						(FCBLayoutGroup)table.get(connection.sourceNode);
					// Each boundary node is listed once, even when it has several crossing
					// connections.
					if (fSourceNodes.contains(node) == false)
						fSourceNodes.add(node);
					fSourceNodeConnections.add(connection);
				}

			}

			Vector targetNodeConnections = node.getTargetNodeConnections();
			for (int j = 0; j < targetNodeConnections.size(); j++) {

				// If the target is within this layout node the just add the existing
				// connection else set the group.
				FCBLayoutConnection connection =
					(FCBLayoutConnection)targetNodeConnections.elementAt(j);
				if (containsNode(connection.targetNode)) {
					connection.targetGroup = this;
				} else {
					connection.targetGroup =
						(FCBLayoutGroup)table.get(connection.targetNode);
					if (fTargetNodes.contains(node) == false)
						fTargetNodes.add(node);
					fTargetNodeConnections.add(connection);
				}
			}

		}

	}

}
