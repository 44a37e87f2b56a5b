/*
 * Keyboard navigation for a GEF viewer that moves focus and selection between edit parts and
 * reaches through non-selectable containers to their selectable children. keyPressed handles
 * Alt+Down (into a container), Alt+Up (out to the nearest selectable ancestor), Enter (open
 * request) and plain arrows (nearest sibling in that direction). Other keys go to the base
 * KeyHandler. Every move ends in navigateTo, which applies the Shift and Ctrl modifiers and
 * reveals the part.
 */
package com.ibm.etools.model2.diagram.web.ui.ide;

import com.ibm.etools.diagram.ui.internal.editparts.ProviderTitleEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

public class SelectIntoNestedChildKeyHandler
	extends KeyHandler {

	private GraphicalViewer viewer;

	public SelectIntoNestedChildKeyHandler(GraphicalViewer viewer) {
		this.viewer = viewer;
	}

	boolean acceptIntoContainer(KeyEvent event) {
		if ((event.stateMask & SWT.ALT) != 0) {
			if (event.keyCode == SWT.ARROW_DOWN) {
				return true;
			}
		}
		return false;
	}

	boolean acceptLeaveConnection(KeyEvent event) {
		int key = event.keyCode;
		if ((getFocusEditPart() instanceof ConnectionEditPart) //
			&& (key == SWT.ARROW_UP || key == SWT.ARROW_DOWN || key == SWT.ARROW_RIGHT || key == SWT.ARROW_LEFT)) {
			return true;
		}
		return false;
	}

	private boolean acceptOpen(KeyEvent event) {
		if (event.character == SWT.CR) {
			return true;
		}
		return false;
	}

	boolean acceptOutOf(KeyEvent event) {
		if ((event.stateMask & SWT.ALT) != 0) {
			if (event.keyCode == SWT.ARROW_UP) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Picks, from the candidate list, the part whose center lies in the requested direction with
	 * the smallest orthogonal distance, or returns null. A non-selectable candidate is replaced by
	 * its nearest qualifying selectable child, or skipped if it has none. The excluded part, the
	 * current focus, is never chosen.
	 */
	GraphicalEditPart findSibling(List siblings, Point pStart, int direction, EditPart exclude) {
		GraphicalEditPart epFinal = null, epCurrent;
		Point pCurrent;
		IFigure figure;
		int distance = Integer.MAX_VALUE;

		for (Iterator iter = siblings.iterator(); iter.hasNext();) {

			epCurrent = (GraphicalEditPart) iter.next();

			if (epCurrent == exclude)
				continue;
			if (!epCurrent.isSelectable()) {
				List children = epCurrent.getChildren();

				boolean foundChild = false;
				int distance2 = Integer.MAX_VALUE;
				for (Iterator iterator = children.iterator(); iterator.hasNext();) {
					GraphicalEditPart nestedChild = (GraphicalEditPart) iterator.next();
					if (nestedChild != exclude && nestedChild.isSelectable()) {
						figure = nestedChild.getFigure();
						pCurrent = getNavigationPoint(figure);
						// Points are made absolute so that centers of figures in different
						// containers compare in one coordinate space.
						figure.translateToAbsolute(pCurrent);

						if (pStart.getPosition(pCurrent) == direction) {
							// The orthogonal distance is |dx| + |dy|; a start of (100,100) and a
							// center of (130,40) give 30 + 60 = 90.
							int d = pCurrent.getDistanceOrthogonal(pStart);
							if (d < distance2) {
								distance2 = d;
								epCurrent = nestedChild;
								foundChild = true;
							}
						}
					}
				}
				// if a selectable child was not found, continue with the next child
				if (!foundChild)
					continue;
			}

			// The direction test and distance comparison are repeated here for both a selectable
			// sibling and a substituted nested child.
			figure = epCurrent.getFigure();
			pCurrent = getNavigationPoint(figure);
			figure.translateToAbsolute(pCurrent);

			if (pStart.getPosition(pCurrent) != direction)
				continue;

			int d = pCurrent.getDistanceOrthogonal(pStart);
			if (d < distance) {
				distance = d;
				epFinal = epCurrent;
			}

		}
		return epFinal;
	}

	Point getNavigationPoint(IFigure figure) {
		return figure.getBounds().getCenter();
	}

	/**
	 * When the root edit part has focus, its first child stands in for it so navigation starts
	 * inside the diagram.
	 */
	protected GraphicalEditPart getFocusEditPart() {
		GraphicalEditPart part = (GraphicalEditPart) getViewer().getFocusEditPart();
		if(part instanceof RenderedDiagramRootEditPart && part.getChildren().size() > 0){
			return (GraphicalEditPart)part.getChildren().get(0);
		}
		return (GraphicalEditPart) getViewer().getFocusEditPart();
	}

	/**
	 * For a part inside a compartment or provider title, the grandparent's children are used so
	 * arrows cross that container. Otherwise the parent's children are used. With no usable
	 * parent, the result is a list holding only the focus part, which findSibling excludes, so no
	 * move happens.
	 */
	List getNavigationSiblings() {
		List list;
		EditPart focusPart = getFocusEditPart();
		EditPart parent = focusPart.getParent();
		if(parent instanceof CompartmentEditPart){
			EditPart realParent = focusPart.getParent().getParent();
			if(realParent != null) {
				list = realParent.getChildren();
				return list;
			}
		}else if(parent instanceof ProviderTitleEditPart){
			EditPart realParent = focusPart.getParent().getParent();
			if(realParent != null) {
				list = realParent.getChildren();
				return list;
			}
			return focusPart.getParent().getChildren();
		}else if(parent != null){
			list = parent.getChildren();
			return list;
		}
		list = new ArrayList();
		list.add(focusPart);
		return list;
	}

	protected GraphicalViewer getViewer() {
		return viewer;
	}

	/**
	 * In a mirrored (right-to-left) control, the left and right arrows swap their compass
	 * directions below.
	 */
	boolean isViewerMirrored() {
		if ((viewer.getControl().getStyle() & SWT.MIRRORED) != 0)
			return true;
		return false;
	}

	private void performOpen(KeyEvent event) {
		SelectionRequest request = new SelectionRequest();
		request.setLocation(getFocusEditPart().getFigure().getClientArea().getCenter());
		request.setModifiers(event.stateMask);
		request.setType(RequestConstants.REQ_OPEN);
		getFocusEditPart().performRequest(request);
	}

	/**
	 * Alt+Up and Alt+Down are tested before plain arrows so they are not treated as sibling moves.
	 * An arrow with no sibling in its direction falls through to the base handler.
	 */
	public boolean keyPressed(KeyEvent event) {
		if (acceptIntoContainer(event)) {
			navigateIntoContainer(event);
			return true;
		}
		if (acceptOutOf(event)) {
			navigateOut(event);
			return true;
		}
		if (acceptOpen(event)) {
			performOpen(event);
			return true;
		}

		if (event.keyCode == SWT.ARROW_UP) {
			if (navigateNextSibling(event, PositionConstants.NORTH))
				return true;
		} 
		else if (event.keyCode == SWT.ARROW_DOWN) {
			if (navigateNextSibling(event, PositionConstants.SOUTH))
				return true;
		}
		else if (event.keyCode == SWT.ARROW_RIGHT) {
			int direction = isViewerMirrored() ? PositionConstants.WEST : PositionConstants.EAST;
			if (navigateNextSibling(event, direction))
				return true;
		}
		else if (event.keyCode == SWT.ARROW_LEFT) {
			int direction = isViewerMirrored() ? PositionConstants.EAST : PositionConstants.WEST;
			if (navigateNextSibling(event, direction))
				return true;
		}

		return super.keyPressed(event);
	}

	void navigateIntoContainer(KeyEvent event) {
		List childList;
		GraphicalEditPart focus = getFocusEditPart();
		childList = focus.getChildren();
		// Children are ranked by how close they sit to the content pane's top-left corner.
		Point tl = focus.getContentPane().getBounds().getTopLeft();
		int minimum = Integer.MAX_VALUE;
		GraphicalEditPart closestPart = null;
		for (int i = 0; i < childList.size(); i++) {
			GraphicalEditPart ged = (GraphicalEditPart) childList.get(i);
			// A non-selectable child stands for its first selectable child, not the closest one,
			// and is skipped if it has none.
			if (!ged.isSelectable()){ // look for next level
				boolean foundNested = false;
				List nestedChildList = ged.getChildren();
				for(int j=0; j < nestedChildList.size() && !foundNested; j++){
					GraphicalEditPart nestedChild = (GraphicalEditPart) nestedChildList.get(j);
					if(nestedChild.isSelectable()){
						ged = nestedChild;
						foundNested = true;
					}
				}
				if(!foundNested)
					continue;
			}
			Rectangle childBounds = ged.getFigure().getBounds();
			// The score is dx + dy from that corner; a child at (30,10) scores 40 and beats one at
			// (5,50), which scores 55.
			int current = childBounds.x - tl.x + (childBounds.y - tl.y);
			if (current < minimum) {
				minimum = current;
				closestPart = ged;
			}
		}

		if (closestPart != null)
			navigateTo(closestPart, event);
	}

	boolean navigateNextSibling(KeyEvent event, int direction) {
		List list = getNavigationSiblings();
		return navigateNextSibling(event, direction, list);
	}

	boolean navigateNextSibling(KeyEvent event, int direction, List list) {
		GraphicalEditPart epStart = getFocusEditPart();
		
		// When the diagram contents itself has focus, the first non-null child is chosen whatever
		// the arrow direction.
		if(getFocusEditPart() == getViewer().getContents()){
			for (Iterator iter = epStart.getChildren().iterator(); iter.hasNext();) {
				GraphicalEditPart child = (GraphicalEditPart) iter.next();
				if(child != null){
					navigateTo(child, event);
					return true;
				}
			}
		}

		IFigure figure = epStart.getFigure();
		Point pStart = getNavigationPoint(figure);
		figure.translateToAbsolute(pStart);

		EditPart next = findSibling(list, pStart, direction, epStart);

		if (next == null)
			return false;
		navigateTo(next, event);
		return true;
	}

	void navigateOut(KeyEvent event) {
		GraphicalEditPart part;
		// No move is made from the contents or from one of its direct children, so Alt+Up stops at
		// the top level.
		if (getFocusEditPart() == null) {
			return;
		} else if ((getFocusEditPart() == getViewer().getContents()) //
			|| (getFocusEditPart().getParent() == getViewer().getContents())) {
			return;
		} else {
			part = (GraphicalEditPart) getFocusEditPart().getParent();
		}

		boolean selectable = part.isSelectable();

		// The walk climbs past non-selectable containers such as compartments to the first
		// selectable ancestor.
		while (!selectable) {
			part = (GraphicalEditPart) part.getParent();
			selectable = part.isSelectable();
		}

		navigateTo(part, event);
	}

	protected void navigateTo(EditPart part, KeyEvent event) {

		if (part == null)
			return;
		// Shift adds the part to the selection and moves focus to it, Ctrl moves focus but keeps
		// the selection, and plain keys select only this part. It is revealed in every case.
		if ((event.stateMask & SWT.SHIFT) != 0) {
			getViewer().appendSelection(part);
			getViewer().setFocus(part);
		} else if ((event.stateMask & SWT.CTRL) != 0) {
			getViewer().setFocus(part);
		} else {
			getViewer().select(part);
		}
		getViewer().reveal(part);

	}

}
