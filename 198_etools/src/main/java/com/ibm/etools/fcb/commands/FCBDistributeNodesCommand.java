package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.commands.CommandBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

/**
 * This command distributes the selected nodes either horizontally or
 * vertically.
 */
public class FCBDistributeNodesCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	/** List of nodes that we are distributing. */
	protected List fNodes;
	/** The direction which we are distributing the nodes. This may be either
	 * PositionConstants.NORTH_SOUTH (vertical) or PositionConstants.EAST_WEST
	 * (horizontal). */
	protected int fDirection;
	/** If true, the nodes will be distributed over the entire bounding box
	 * with equal space at both ends, otherwise the first and last nodes are
	 * placed against the edges of the bounding box. */
	protected boolean fCanvasWide = false;
	/** The bounding box that we are distributing the nodes inside of, in
	 * absolute coordinates. */
	protected Rectangle fBoundingBox;
	/** Command representing the bulk distribute functionality. All the logic
	 * of this command is delegated to fDistributeCmd. */
	private Command fDistributeCmd;

	/**
	 * Create a new FCBDistributeNodesCommand object.
	 * @param nodes list of nodes to distribute. Only Node objects are kept,
	 *   other object types are ignored.
	 * @param direction the direction to distribute the nodes, either
	 *   PositionConstants.NORTH_SOUTH or PositionConstants.EAST_WEST.
	 * @param f the figure of the container we are distributing the nodes
	 *   inside of. Its bounds are used as the bounding box.
	 * @param canvasWide set to true to distribute the nodes over the entire
	 *   width/height of the container. Set to false to place the first and
	 *   last nodes against the edges of the container.
	 */
	public FCBDistributeNodesCommand(List nodes, int direction, IFigure f, boolean canvasWide) {
		super(FCBPlugin.getString("cmdl0029")); //$NON-NLS-1$
		// Non-Node entries are dropped here, so canExecute reflects only the Node objects in the
		// selection.
		fNodes = getDistributable(nodes);
		fDirection = direction;
		fCanvasWide = canvasWide;
		// The container bounds are copied before translateToAbsolute, which changes the rectangle
		// in place; translating the figure's own bounds would alter the container.
		fBoundingBox = f.getBounds().getCopy();
		f.translateToAbsolute(fBoundingBox);
	}

	/**
	 * Removes all non-distributable objects from the selection list.
	 * Distributable objects are Node instances.
	 * @param nodes list of nodes to be filtered.
	 * @return list that contains only Node objects from nodes.
	 */
	private List getDistributable(List nodes) {
		List distributable = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i) instanceof Node) {
				distributable.add(nodes.get(i));
			}
		}
		return distributable;
	}

	/**
	 * Moves the node represented by part to pt along the distribution
	 * direction; its position along the other axis is kept.
	 * @param part represents the node that we are moving.
	 * @param pt absolute point we are moving the node to.
	 * @param cmd CommandBuilder to which we are to add the location
	 *   setting commands.
	 * @return the CommandBuilder after the location setting commands are added.
	 */
	protected CommandBuilder moveNodeTo(GraphicalEditPart part, Point pt, CommandBuilder cmd) {
		Node n = (Node) part.getModel();
		Point np = n.getLocation().getCopy();
		part.getFigure().translateToAbsolute(np);
		Point dest = pt.getCopy();
		if (fDirection == PositionConstants.EAST_WEST)
			dest.y = np.y;
		else if (fDirection == PositionConstants.NORTH_SOUTH)
			dest.x = np.x;
		else {
			// For an unknown direction the node keeps its own location.
			dest = np;
		}
		part.getFigure().translateToRelative(dest);

		cmd.applyAttributeSetting(n, MOF.eflowPackage.getNode_Location(), dest);
		return cmd;
	}

	public boolean canExecute() {
		return !fNodes.isEmpty();
	}

	public void execute() {

		// All layout arithmetic is integer, so any remainder of the free space is lost; 100 pixels
		// free across 3 gaps gives a padding of 33 each.
		int totalSize = 0;
		int availableSpace = 0;
		int padding = 0;
		Point startPoint = new Point(0,0);

		Map partRegistry = FCBUtils.getActiveFCBGraphicalEditorPart().getPrimaryViewer().getEditPartRegistry();
		List parts = new ArrayList();
		for (int i = 0; i < fNodes.size(); i++) {
			// The edit part registry of the active editor's primary viewer maps each model Node to
			// its edit part; a Node with no edit part there gives null.
			parts.add(partRegistry.get(fNodes.get(i)));
		}

		if (fDirection == PositionConstants.NORTH_SOUTH) {
			Collections.sort(parts, new Comparator(){
				public int compare(Object o1, Object o2){
					Rectangle a = ((GraphicalEditPart)o1).getFigure().getBounds();
					Rectangle b = ((GraphicalEditPart)o2).getFigure().getBounds();

					// Nodes are ordered by their current figure position, so distribution keeps
					// the on-screen order and spaces the nodes out instead of reordering them.
					return a.y - b.y;
		
				}});
			for (int i = 0; i < parts.size(); i++) {
				Rectangle bounds = ((GraphicalEditPart)parts.get(i)).getFigure().getBounds().getCopy();
				((GraphicalEditPart)parts.get(i)).getFigure().translateToAbsolute(bounds);
				totalSize += bounds.height;
			}
			if (fCanvasWide) {
				// The free space is negative when the nodes are larger than the box, and the
				// padding then makes the nodes overlap.
				availableSpace = fBoundingBox.height - totalSize;
				// Canvas-wide mode leaves a gap before the first node and after the last one, so n
				// nodes share n + 1 gaps; a 500 high box holding three 100 high nodes gives 200 /
				// 4 = 50.
				padding = availableSpace / (parts.size() + 1);
				startPoint.y = fBoundingBox.y + padding;
			}
			else {
				availableSpace = fBoundingBox.height - totalSize;
				// Edge-to-edge mode puts gaps only between nodes, so n nodes have n - 1 gaps; a
				// single node divides by zero here.
				padding = (availableSpace / (parts.size() - 1));
				startPoint.y = fBoundingBox.y;
			}
		}
		else {
			Collections.sort(parts, new Comparator(){
					public int compare(Object o1, Object o2){
						Rectangle a = ((GraphicalEditPart)o1).getFigure().getBounds();
						Rectangle b = ((GraphicalEditPart)o2).getFigure().getBounds();
			
						return a.x - b.x;
			
					}});
				
			for (int i = 0; i < parts.size(); i++) {
				Rectangle bounds = ((GraphicalEditPart)parts.get(i)).getFigure().getBounds().getCopy();
				((GraphicalEditPart)parts.get(i)).getFigure().translateToAbsolute(bounds);
				totalSize += bounds.width;
			}
			//Calculate the remaining space
			if (fCanvasWide) {
				availableSpace = fBoundingBox.width - totalSize;
				padding = availableSpace / (parts.size() + 1);
				startPoint.x = fBoundingBox.x + padding;
			}
			else {
				availableSpace = fBoundingBox.width - totalSize;
				padding = (availableSpace / (parts.size() - 1));
				startPoint.x = fBoundingBox.x;
			}
		}

		CommandBuilder distCmd = new CommandBuilder(getLabel());
		for (int i = 0; i < parts.size(); i++) {
			GraphicalEditPart p = (GraphicalEditPart)parts.get(i);
			// The absolute size is read before moveNodeTo, so the advance uses the node's current
			// extent.
			Rectangle bounds = p.getFigure().getBounds().getCopy();
			p.getFigure().translateToAbsolute(bounds);
			// Only the coordinate along the distribution axis changes; moveNodeTo keeps the node's
			// other coordinate.
			distCmd = moveNodeTo(p, startPoint, distCmd);
			if (fDirection == PositionConstants.NORTH_SOUTH) {
				startPoint.y += padding + bounds.height;
			}
			else {
				startPoint.x += padding + bounds.width;
			}
		}

		// The moves are only built here, when the command runs, because they depend on the figure
		// positions at that moment. If nothing is executable, undo and redo do nothing.
		fDistributeCmd = distCmd.getCommand().unwrap();
		if (fDistributeCmd.canExecute())
			fDistributeCmd.execute();
		else
			fDistributeCmd = null;
	}

	public void redo() {
		if (fDistributeCmd != null)
			fDistributeCmd.redo();
	}

	public void undo() {
		if (fDistributeCmd != null)
			fDistributeCmd.undo();
	}
}
