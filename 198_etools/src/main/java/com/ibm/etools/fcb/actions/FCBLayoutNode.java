/*
 * Holds one node's laid-out position and size for an edit part and turns it into a GEF command
 * that moves and, where the layout needs it, rotates the node. The first x and y given to setX and
 * setY are kept as the original position, and later calls and moveBy change only the laid-out
 * position. getMoveCommand compares the two after applying the transform chosen by fLayout: 1
 * mirrors horizontally around the group centre, 2 swaps x and y, 3 swaps then mirrors vertically,
 * and any other value moves plainly. Layouts 1 and 3 read fGroupConstraint, so setGroupConstraint
 * must be called first.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.commands.FCBUpdateNodeRotationCommand;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class FCBLayoutNode implements FCBLayoutElement {

	public static final String copyright =
		"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; 
	private FCBNodeEditPart fEditPart = null;

	private boolean fFlip = false;

	private int fOriginalX = 0;

	private int fOriginalY = 0;

	/**
	 * Integer.MIN_VALUE marks the coordinate as not yet set, which is how setX and setY know that
	 * the value they receive is the original one.
	 */
	private int fX = Integer.MIN_VALUE;

	private int fY = Integer.MIN_VALUE;

	private int fWidth = 0;

	private int fHeight = 0;

	private int fOriginalRotation = 0;

	private Vector fSourceNodeConnections = new Vector();

	private Vector fTargetNodeConnections = new Vector();

	// If this node is within a group, and this group is the root group
	// then the following variable specifies the type of layout and the
	// size of the group
	public int fLayout;

	// Constrained bounds for laying out nodes within
	// a group.
	public Rectangle fGroupConstraint;

	public FCBLayoutNode(FCBNodeEditPart editPart, int layout) {
		fEditPart = editPart;
		// The rotation at construction is kept so that a rotation command is added only when the
		// layout's rotation differs from it.
		fOriginalRotation = ((FCBNodeFigure)fEditPart.getFigure()).getRotation();
		this.fLayout = layout;
	}

	public void addSourceNodeConnection(FCBLayoutConnection connection) {
		fSourceNodeConnections.add(connection);
	}

	public void addTargetNodeConnection(FCBLayoutConnection connection) {
		fTargetNodeConnections.add(connection);
	}

	public Rectangle getBounds() {
		return new Rectangle(fX, fY, fWidth, fHeight);
	}

	public FCBNodeEditPart getEditPart() {
		return fEditPart;
	}

	public Command getMoveCommand() {

		CompoundCommand command = new CompoundCommand();

		ChangeBoundsRequest request = new ChangeBoundsRequest("move");

		// Mirror case: the new x is 2 * centre - fX. For example, a centre x of 100 and fX of 40
		// give diffCenter 60 and a new x of 160.
		if (fLayout == 1) {
			// Mirror the node horizontally around the centre of the group
			int diffCenter = fGroupConstraint.getCenter().x - fX;
			Point value = new Point(fX + 2 * diffCenter, fY);
			request.setMoveDelta(new Point(value.x - fOriginalX, value.y - fOriginalY));
			request.setEditParts(fEditPart);
			if (request.getMoveDelta().x != 0 || request.getMoveDelta().y != 0) {
				command.add(fEditPart.getCommand(request));
			}
		} else if (fLayout == 2) {
			// The laid-out coordinates are swapped, so fY becomes the x. For example, fX 30 and fY
			// 80 with original (10,10) give a delta of (70,20).
			request.setMoveDelta(new Point(fY - fOriginalX, fX - fOriginalY));
			request.setEditParts(fEditPart);
			if (request.getMoveDelta().x != 0 || request.getMoveDelta().y != 0) {
				command.add(fEditPart.getCommand(request));
			}
		} else if (fLayout == 3) {
			// Transpose, then mirror vertically around the centre of the group
			Point value = new Point(fY, fX);
			// transpose() changes fGroupConstraint itself, so a second getMoveCommand call on the
			// same rectangle swaps it back. For example, (0,0,200,100) becomes (0,0,100,200) with
			// centre y 100, and a value.y of 30 is mirrored to 130.
			fGroupConstraint.transpose();
			int diffCenter = fGroupConstraint.getCenter().y - value.y;
			Point newLoc = new Point(value.x, value.y + 2 * diffCenter);
			request.setMoveDelta(new Point(newLoc.x - fOriginalX, newLoc.y - fOriginalY));
			request.setEditParts(fEditPart);
			if (request.getMoveDelta().x != 0 || request.getMoveDelta().y != 0) {
				command.add(fEditPart.getCommand(request));
			}
		} else {
			// With no transform, a request is built only when the position changed.
			if (fX != fOriginalX || fY != fOriginalY) {
				request.setMoveDelta(new Point(fX - fOriginalX, fY - fOriginalY));
				request.setEditParts(fEditPart);
				command.add(fEditPart.getCommand(request));
			}
		}

		// Each layout has a base rotation (1 for layout 1, 0 for 0, 2 for 2, 3 for 3), and the
		// flip swaps it with its partner (1 and 0, 2 and 3). Other layout values never add a
		// rotation command.
		if (fLayout == 1) {
			int newRotationValue = 1;
			if (fFlip == true) {
				newRotationValue = 0;
			}
			if (newRotationValue != fOriginalRotation) {
				command.add(
					new FCBUpdateNodeRotationCommand((FCMNode)fEditPart.getModel(), newRotationValue));
			}
		} else if (fLayout == 0) {
			int newRotationValue = 0;
			if (fFlip == true) {
				newRotationValue = 1;
			}
			if (newRotationValue != fOriginalRotation) {
				command.add(
					new FCBUpdateNodeRotationCommand((FCMNode)fEditPart.getModel(), newRotationValue));
			}
		} else if (fLayout == 2) {
			int newRotationValue = 2;
			if (fFlip == true) {
				newRotationValue = 3;
			}
			if (newRotationValue != fOriginalRotation) {
				command.add(
					new FCBUpdateNodeRotationCommand((FCMNode)fEditPart.getModel(), newRotationValue));
			}
		} else if (fLayout == 3) {
			int newRotationValue = 3;
			if (fFlip == true) {
				newRotationValue = 2;
			}
			if (newRotationValue != fOriginalRotation) {
				command.add(
					new FCBUpdateNodeRotationCommand((FCMNode)fEditPart.getModel(), newRotationValue));
			}
		}

		// Returns null when nothing moved or rotated, so callers can skip the node.
		if (command.size() == 0)
			return null;

		return command;

	}

	public Vector getSourceNodeConnections() {
		return fSourceNodeConnections;
	}

	public Vector getTargetNodeConnections() {
		return fTargetNodeConnections;
	}

	/**
	 * Only outgoing connections are checked. Any element that is not a node is cast to
	 * FCBLayoutGroup and matched against targetGroup, which stays null until
	 * FCBLayoutGroup.updateConnections assigns it.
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
	 * Only the laid-out position moves, so the delta against the original position grows.
	 */
	public void moveBy(int horizontal, int vertical) {
		fX += horizontal;
		fY += vertical;
	}

	public void print(int group) {

		new String();
		String temp = "\n";
		// One indentation line is written per nesting level before the model class name.
		for (int i = 0; i < group; i++) {
			temp += "    \n";
		}
		FCBUtils.writeToLog(
			1,
			0,
			temp + ((Node)fEditPart.getModel()).eClass().getName(),
			null);

	}

	public void setFlip(boolean flip) {
		fFlip = flip;
	}

	public void setGroupConstraint(Rectangle rect) {
		fGroupConstraint = rect;
	}

	public void setHeight(int y) {
		fHeight = y;
	}

	public void setWidth(int y) {
		fWidth = y;
	}

	/**
	 * Only the first call records the original x, and every later call changes just the laid-out
	 * x.
	 */
	public void setX(int x) {
		if (fX == Integer.MIN_VALUE) {
			fOriginalX = x;
		}
		fX = x;
	}

	public void setY(int y) {
		if (fY == Integer.MIN_VALUE) {
			fOriginalY = y;
		}
		fY = y;
	}

}
