/*
 * Arranges all nodes of a flow diagram in one of four orientations and applies the new positions
 * as one compound command. run takes the root composite edit part and calls getSubGraphs, which
 * builds a layout node from each node figure's bounds and groups nodes into connected components
 * through addConnectedNodes. Each component goes through layoutGroup, where loop paths are split
 * at repeated nodes, deduplicated and clustered into subgroups around the longest path before the
 * group lays itself out. Groups are then stacked vertically with padding, and bendpoint removal is
 * appended. fVisitedNodes and fEPToNode are shared by these steps, so getSubGraphs must fill them
 * before addConnectedNodes reads them.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.fcb.commands.FCBRemoveAllBendPointsCommand;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public class FCBLayoutAction extends StackAction{

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private static final String ACTION_LABEL__L2R = FCBPlugin.getString("OrientationAction_L2R.label");
		private static final String ACTION_LABEL__R2L = FCBPlugin.getString("OrientationAction_R2L.label");
		private static final String ACTION_LABEL__T2B = FCBPlugin.getString("OrientationAction_T2B.label");
		private static final String ACTION_LABEL__B2T = FCBPlugin.getString("OrientationAction_B2T.label");

	
	
		/**
		 * YPADDING is the gap above the first group and between stacked groups; XPADDING is the
		 * left margin from the view's origin.
		 */
		protected int YPADDING = 20;
		protected int XPADDING = 10;
		
	    /**
	     * Orientation index from 0 to 3, handed to every layout node and group, and mapped by init
	     * to an id and label.
	     */
	    protected int layout;
	    protected FCBCompositeEditPart fRoot;
	    /**
	     * Nodes already placed in a group during the current getSubGraphs pass; cleared at the
	     * start of each pass.
	     */
	    private Vector fVisitedNodes = new Vector();
	    /**
	     * Maps each node edit part to its layout node so addConnectedNodes can turn connection
	     * ends into layout nodes.
	     */
	    private Hashtable fEPToNode = new Hashtable();
	
	    /*
		 * CONSTRUCTOR
		 */
		public FCBLayoutAction(FCBGraphicalEditorPart editor, int layout) {
			super(editor);
			this.layout = layout;
			setLazyEnablementCalculation(false);
			// Uses the same init as the retarget factory, so the editor action and its retarget
			// action get matching ids.
			init(this, layout);
		}
	
	
		/*
		 * Factory method.
		 */
		public static RetargetAction createRetargetAction(int layout) {
			return (RetargetAction) init(new RetargetAction(null,null), layout);
		}
	
	
		/*
		 * Common setup method for instance construction and its factory method.
		 */
		protected static IAction init(IAction action, int layout) {
			// A value outside 0 to 3 matches no case, which leaves id and text unset while the
			// action is still enabled.
			switch (layout) {
				case 0 :
					action.setId(IFCBActionConstants.LAYOUT_LEFT_TO_RIGHT);
					action.setText(ACTION_LABEL__L2R);
					break;
				case 1 :
					action.setId(IFCBActionConstants.LAYOUT_RIGHT_TO_LEFT);
					action.setText(ACTION_LABEL__R2L);
					break;
				case 2 :
					action.setId(IFCBActionConstants.LAYOUT_TOP_TO_BOTTOM);
					action.setText(ACTION_LABEL__T2B);
					break;
				case 3 :
					action.setId(IFCBActionConstants.LAYOUT_BOTTOM_TO_TOP);
					action.setText(ACTION_LABEL__B2T);
					break;
			}
			action.setEnabled(true);
			return action;
		}
		
		//----------------------------------------------------------------------
		protected void addConnectedNodes(FCBLayoutNode parentNode, FCBLayoutGroup group) {
			// Walks incoming connections, then outgoing ones, recursing into unvisited neighbours,
			// so a neighbour is added to the group only after its own reachable nodes. A layout
			// connection is recorded on parentNode for every edge, visited or not, so an edge from
			// A to B appears on A as a target connection and on B as a source connection.
			// Self-connections are skipped by the node != parentNode test.
			List sourceNodeConns = parentNode.getEditPart().getTargetConnections();
	
			for (int i=0; i<sourceNodeConns.size(); i++) {
				AbstractConnectionEditPart nextConn = (AbstractConnectionEditPart)sourceNodeConns.get(i);
				FCBNodeEditPart next = (FCBNodeEditPart)nextConn.getSource();
				
				FCBLayoutNode node = (FCBLayoutNode)fEPToNode.get(next);
				
				if (node != parentNode) {
					
					if (!fVisitedNodes.contains(node)){
						fVisitedNodes.add(node);
						addConnectedNodes(node, group);
						group.addNode(node);
					}
					
					FCBLayoutConnection conn = new FCBLayoutConnection();
					conn.sourceNode = node;
					conn.targetNode = parentNode;
					parentNode.addSourceNodeConnection(conn);
				}
			}
			
			// Copied into a Vector so the outgoing connections can be reordered by out-terminal
			// order before children are visited.
			Vector targetNodeConns = new Vector(parentNode.getEditPart().getSourceConnections());
			targetNodeConns = orderTargetNodeConnections(targetNodeConns, parentNode.getEditPart());
			
			for (int i=0; i<targetNodeConns.size(); i++) {
				AbstractConnectionEditPart nextConn = (AbstractConnectionEditPart)targetNodeConns.get(i);
				FCBNodeEditPart next = (FCBNodeEditPart)nextConn.getTarget();
				
				FCBLayoutNode node = (FCBLayoutNode)fEPToNode.get(next);
				
				if (node != parentNode) {
					
					if (!fVisitedNodes.contains(node)){
						fVisitedNodes.add(node);
						addConnectedNodes(node, group);
						group.addNode(node);
					}
					
					FCBLayoutConnection conn = new FCBLayoutConnection();
					conn.targetNode = node;
					conn.sourceNode = parentNode;
					parentNode.addTargetNodeConnection(conn);
				}
			}		
		}	
		//----------------------------------------------------------------------
		public static Vector getLongestPath(Vector paths) {
			// Keeps the first path with a strictly greater size, so for sizes 3, 5, 5 the second
			// path wins; an empty list yields null.
			int longestPathLength = 0;
			Vector longestPath = null;
	
			for (int i=0; i<paths.size(); i++) {
				Vector nextPath = (Vector)paths.elementAt(i);
				
				if (nextPath.size() > longestPathLength) {
					longestPathLength = nextPath.size();
					longestPath = nextPath;
				}
			}
			return longestPath;
		}
		// -----------------------------------------------------------------------
		/*
		 * Returns a command to remove bendpoints from all connections.
		 */
		protected Command getRemoveAllBendPointsCommand() {
			// One removal subcommand per connection that has bendpoints; null is returned when
			// there are none, so run can skip it.
			CompoundCommand command = new CompoundCommand();
			
			Composition composition = (Composition)fRoot.getModel();
			Iterator connections = composition.getConnections().iterator();
			
			if (connections.hasNext()) {
				
				while (connections.hasNext()) {
					FCMConnection connection = (FCMConnection) connections.next();
					if (!connection.getBendPoints().isEmpty()) {
						FCBRemoveAllBendPointsCommand subCommand = new FCBRemoveAllBendPointsCommand(connection);
						command.add(subCommand);
					}
				}
				
			}
			return (command.size() > 0) ? command : null;
		}
		// -----------------------------------------------------------------------
		public Vector getSubGraphs() {
			Vector subGraphs = new Vector();
	
			List epNodes = fRoot.getNodeEditParts();
			Vector layoutNodes = new Vector();
			
	
			// Each layout node starts from the figure's current position and size.
			for (int i=0; i<epNodes.size(); i++) {
				FCBNodeEditPart next = (FCBNodeEditPart)epNodes.get(i);
		        FCBLayoutNode layoutNode = new FCBLayoutNode(next, layout);
				Rectangle rect = next.getFigure().getBounds();
				layoutNode.setX(rect.x);
				layoutNode.setY(rect.y);
				layoutNode.setWidth(rect.width);
				layoutNode.setHeight(rect.height);
				
				fEPToNode.put(next, layoutNode);
				layoutNodes.add(layoutNode);
			}
			
	
			fVisitedNodes.removeAllElements();
			
			
			// Every node not yet reached starts a new group, and addConnectedNodes pulls in all
			// nodes reachable in either direction. For A to B plus a lone C, this yields two
			// groups.
			for (int i=0; i<layoutNodes.size(); i++) {
				FCBLayoutNode next = (FCBLayoutNode)layoutNodes.get(i);
	
				if (!fVisitedNodes.contains(next)) {
					// This is a new group
					fVisitedNodes.add(next);
					FCBLayoutGroup group = new FCBLayoutGroup(layout);
					group.addNode(next);
	
					addConnectedNodes(next, group);
					subGraphs.add(group);
				}
			}
			return subGraphs;
		}
		//----------------------------------------------------------------------
		protected Vector getUncommonNodes(Vector longer, Vector shorter) {
			// Returns the members of shorter that are absent from longer, or null when none are
			// shared. With longer [A,B,C], shorter [C,D] gives [D], [D,E] gives null, and [A,B]
			// gives an empty non-null vector, which still counts as overlapping.
			int size = shorter.size();
			Vector uncommons = new Vector();
	
			for (int i=0; i<shorter.size(); i++) {
				Object found = null;
				
				for (int j=0; j<longer.size(); j++) {
					if (longer.elementAt(j).equals(shorter.elementAt(i))) {
						found = longer.elementAt(j);
						break;
					}
				}
	
				if (found == null) {
					uncommons.add(shorter.elementAt(i));
				}
			}
			
			if (uncommons.size() == size) {
				uncommons = null;
			}
			
			return uncommons;
		}
	
		public void layoutGroup(FCBLayoutGroup rootGroup) {
			// Splitting runs before removeDups because cutting a path can produce copies of paths
			// already in the list.
			Vector paths = rootGroup.findLoops();
	
			splitMultiPaths(paths);
			removeDups(paths);
	
			
			for (int i=0; i<paths.size(); i++) {
				rootGroup.addLoopPath((Vector)paths.elementAt(i));
			}
	
			makeSubGroups(rootGroup, paths);
			updateConnections(rootGroup);
			rootGroup.layout();
		}

		public void makeSubGroups(FCBLayoutGroup rootGroup, Vector paths) {
			// Works on a clone so removals don't change the caller's list.
			Vector pathsCopy = (Vector)paths.clone();
			
			// Each round makes the longest remaining path a subgroup and moves its nodes out of
			// the root group. Any remaining path sharing at least one node then joins the same
			// subgroup along with its unshared nodes.
			while (pathsCopy.size() != 0) {
				Vector nextLongest = getLongestPath(pathsCopy);
				pathsCopy.remove(nextLongest);
	
				FCBLayoutGroup newGroup = new FCBLayoutGroup(layout);
	
				for (int i=0; i<nextLongest.size(); i++) {
					FCBLayoutNode nextNode = (FCBLayoutNode)nextLongest.elementAt(i);
					newGroup.addNode(nextNode);
					rootGroup.removeNode(nextNode);
				}
	
				rootGroup.addGroup(newGroup);
				newGroup.addLoopPath(nextLongest);
				rootGroup.removeLoopPath(nextLongest);
	
				for (int i=0; i<pathsCopy.size(); i++) {
					Vector nextPath = (Vector)pathsCopy.elementAt(i);
	
					Vector uncommonNodes = getUncommonNodes(nextLongest, nextPath);
					if (uncommonNodes != null) {
							newGroup.addLoopPath(nextPath);
							pathsCopy.remove(nextPath);
							rootGroup.removeLoopPath(nextPath);
	
							for (int j=0; j<uncommonNodes.size(); j++) {
								FCBLayoutNode nextNode = (FCBLayoutNode)uncommonNodes.elementAt(j);
								rootGroup.removeNode(nextNode);
								newGroup.addNode(nextNode);
							}
	
							// Steps back because the current path was removed and the next one
							// shifted into index i.
							i--;
					}
				}
			}
		}
		
		// -----------------------------------------------------------------------
		protected Vector orderTargetNodeConnections(Vector connections, FCBNodeEditPart ep) {
			// A model that is not a Node is returned in its original order. Otherwise terminal
			// links are collected in out-terminal order and unmatched connections are appended in
			// their original order. For terminals [t1,t2] and connections [c(t2), c(t1), x], the
			// result is [c(t1), c(t2), x].
			Object model = ep.getModel();
			
			if (!(model instanceof Node)) {
				return connections;
			}
	
			EList terminals = ((Node)model).getOutTerminals();
			Vector orderedConnections = new Vector(connections.size());
	
			for (int i=0; i<terminals.size(); i++) {
				OutTerminal next = (OutTerminal)terminals.get(i);
	
				for (int j=0; j<connections.size(); j++) {
					Object connModel = ((AbstractConnectionEditPart)connections.elementAt(j)).getModel();
	
					if (connModel instanceof TerminalToNodeLink) {
						if (next.equals(((TerminalToNodeLink)connModel).getSourceTerminal())) {
							orderedConnections.add(connections.elementAt(j));
						}
					}
				}
			}
			
			if (orderedConnections.size() != connections.size()) {
				for (int i=0; i<connections.size(); i++) {
					Object next = connections.elementAt(i);
	
					boolean found = false;
	
					for (int j=0; j<orderedConnections.size(); j++) {
						Object nextComp = orderedConnections.elementAt(j);
	
						if (next.equals(nextComp)) {
							found  = true;
							break;
						}
					}
	
					if (!found) {
						orderedConnections.add(next);
					}
				}
	
				return orderedConnections;
			}
			else {
				return orderedConnections;
			}
		}
		
		/**
		 * Two paths of equal size that contain the same nodes count as duplicates whatever their
		 * order; the later one is dropped, and j-- keeps the scan from skipping the element that
		 * shifts down.
		 */
		protected void removeDups(Vector paths) {
			for (int i=0; i<paths.size(); i++) {
				Vector currentPath = (Vector)paths.elementAt(i);
	
				for (int j=i+1; j<paths.size(); j++) {
					Vector nextPath = (Vector)paths.elementAt(j);
	
					if (nextPath.size() == currentPath.size() && currentPath.containsAll(nextPath)) {
						paths.remove(j--);
					}
				}
			}
		}
		
		@Override
		public void run() {
	        fRoot = (FCBCompositeEditPart)((FCBGraphicalEditorPart)getWorkbenchPart()).getPrimaryViewer().getRootEditPart().getContents();
			Rectangle viewRec = fRoot.getFigure().getBounds();
	        Vector rootNodes = getSubGraphs();
	        CompoundCommand command = new CompoundCommand();
	
			// Bounds are read after layoutGroup but before moveBy, and only their height advances
			// the offset. With YPADDING 20 and heights 100 and 50, groups start at offsets 20 and
			// 140.
			int YOffSet = YPADDING;
			for (int i=0; i<rootNodes.size(); i++) {
				FCBLayoutGroup nextGroup = (FCBLayoutGroup)rootNodes.elementAt(i);
	
				layoutGroup(nextGroup);
				
				Rectangle rec = nextGroup.getBounds();
				
				nextGroup.moveBy(viewRec.x + XPADDING, YOffSet + viewRec.y);
				Command comm = nextGroup.getMoveCommand();
	
				if (comm != null) {
					command.add(comm);
				}
	
				YOffSet = YOffSet + rec.height + YPADDING;
			}
	
			// Added after the move commands inside the same compound command, so the whole layout
			// undoes as one step.
			Command bendpointsCommand = getRemoveAllBendPointsCommand();
			
			if (bendpointsCommand != null) {
				command.add(bendpointsCommand);
			}
			
			// Nothing is executed when there are neither moves nor bendpoint removals.
			if (command.getCommands().size() > 0) {
				execute(command);
			}
		}

		/**
		 * Finds the first path where a node recurs at positions j and k, moves elements k to the
		 * end into a new path appended to paths, and rescans from the start until no path repeats
		 * a node. For example, [A,B,C,A,D] becomes [A,B,C] and [A,D]; n-- holds n at k while
		 * removals shift the rest down.
		 */
		protected void splitMultiPaths(Vector paths) {
	
			for (int i=0; i<paths.size(); i++) {
				Vector path = (Vector)paths.elementAt(i);
	
				for (int j=0; j<path.size(); j++) {
					FCBLayoutNode currentNode = (FCBLayoutNode)path.elementAt(j);
	
					for (int k=j+1; k<path.size(); k++) {
						FCBLayoutNode compNode = (FCBLayoutNode)path.elementAt(k);
	
						if (currentNode.equals(compNode)) {
							// the current node occurs twice
							Vector newPath = new Vector();
	
							for (int n=k; n<path.size(); n++) {
								newPath.add(path.elementAt(n));
								path.remove(n--);
							}
	
							paths.add(newPath);
							splitMultiPaths(paths);
							return;
						}
					}
				}
			}
		}

		protected void updateConnections(FCBLayoutGroup rootGroup) {
			Hashtable mappings = new Hashtable();
			// Mappings are gathered across the whole group hierarchy before any connection is
			// updated.
			rootGroup.addMappingsToHash(mappings);
			rootGroup.updateConnections(mappings);
		}
		
		// ---------------------------------------------------------------------------------------        
	    protected boolean calculateEnabled() {
	        // Always enabled, whatever the diagram contains.
	        return true;
	    }
	    
	    
}
