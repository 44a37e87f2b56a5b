/*
 * Turns resize requests on layout elements into ResizeLayoutCommand objects. getResizeCommand
 * ignores pure moves. When a selection mediator has been set and the host's model is an element,
 * it works out which handle was dragged and the new figure bounds. It then passes both, with a
 * LayoutNodeInfoAccessor for the host, to the command. Until setSelectionMediator is called, every
 * resize yields null.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.gef.requests.ChangeBoundsRequest;
import com.ibm.etools.siteedit.layout.commands.ResizeLayoutCommand;
import com.ibm.etools.webedit.commands.RangeCommand;
import com.ibm.etools.webedit.editpart.ElementXYConstraintEditPolicy;
import com.ibm.etools.webedit.selection.IHTMLSelectionMediator;

import org.w3c.dom.Element;

public class LayoutXYConstraintEditPolicy extends ElementXYConstraintEditPolicy {
	private IHTMLSelectionMediator mediator = null;
	public LayoutXYConstraintEditPolicy(int side, int corner, boolean multiConstraints, boolean leftTopNoEdit) {
		super(side, corner, multiConstraints, leftTopNoEdit);
	}

	protected Command getResizeCommand(ChangeBoundsRequest request) {
		Point p = request.getMoveDelta();
		Dimension size = request.getSizeDelta();
		// A request with a zero size delta, such as a move of (5,0) with size (0,0), gives no
		// command.
		if (size.width == 0 && size.height == 0) return null; // size unchanged
		GraphicalEditPart host = (GraphicalEditPart) ((AbstractEditPolicy) this).getHost();
		Object model = ((EditPart) host).getModel();
		if (mediator != null && model instanceof Element) {
			Element element = (Element) model;
			LayoutNodeInfoAccessor accessor = new LayoutNodeInfoAccessor(host);
			int item = getHandleIndex(p, size);
			// Applies the request's move and resize to the current figure bounds, then copies the
			// result into the SWT Rectangle the command takes.
			Rectangle r = request.getTransformedRectangle(host.getFigure().getBounds());
			org.eclipse.swt.graphics.Rectangle bounds = new org.eclipse.swt.graphics.Rectangle(r.x, r.y, r.width, r.height);
			ResizeLayoutCommand command = new ResizeLayoutCommand(element, item, bounds, accessor);
			((RangeCommand) command).setSelectionMediator(mediator);
			return command;
		}
		else {
			return null;
		}
	}

	public void setSelectionMediator(IHTMLSelectionMediator mediator) {
		this.mediator = mediator;
	}
}
