/*
 * Turns a drag-move of an element's edit part into a move command. It takes the dragged top-left
 * corner and makes it relative to the nearest absolute or floating ancestor. It then asks the
 * pluggable command manager for a "move" command and falls back to a drop command when none is
 * supplied.
 */
package com.ibm.etools.webedit.editpolicies;

import com.ibm.etools.webedit.commands.DoDropCommand;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.extension.PluggableCommandManager;
import com.ibm.etools.webedit.internal.extension.MoveRequestImpl;
import com.ibm.etools.webedit.utils.VisualCustomTagUtil;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.w3c.dom.Element;

public class ElementMoveUtil {
	
	public static Command getMoveCommand(ChangeBoundsRequest request, GraphicalEditPart host) {
		Point delta = request.getMoveDelta();
		// A zero delta means nothing moved, so no command is produced.
		if (delta.x == 0 && delta.y == 0) return null;
		
		Object node = ((NodeEditPart) host).getNode();
		if (!(node instanceof Element)) return null;
		
		Element element = (Element) node;
		Rectangle hostBounds = host.getFigure().getBounds();
		Rectangle newBounds = request.getTransformedRectangle(hostBounds);
		Point point = newBounds.getTopLeft();
	
		// find the nearest absolute or floating ancestor that is not a visualized custom tag
		EditPart parent = host.getParent();
		// Skips ancestors that are neither absolute nor floating, and also skips visualized custom
		// tags even when they are positioned; ends at null if none qualifies.
		while (parent != null && (!PartAnalyzer.isAbsolute(parent) && !PartAnalyzer.isFloat(parent) || VisualCustomTagUtil.isVisualizedEditPart(parent))) {
			parent = parent.getParent();
		}
		
		if (parent != null) {
			Rectangle parentBounds = ((GraphicalEditPart) parent).getFigure().getBounds();
			// Example: a new top-left of (120,80) inside an ancestor at (100,50) becomes (20,30).
			// With no qualifying ancestor, the point keeps figure coordinates.
			point.translate(parentBounds.getTopLeft().negate());
		}
		
		MoveRequestImpl req = new MoveRequestImpl(element, point);
		Command cmd = PluggableCommandManager.getInstance().getCommand("move", req);
		if (cmd != null) return cmd;
		
		DoDropCommand command = new DoDropCommand(element, 2, point.x, point.y);
		return command;
	}

}
