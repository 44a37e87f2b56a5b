/*
 * An abstract graphical edit part whose figure is a ComponentFigure and which, once given a
 * parent, registers itself with no position and no size.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.ocb.figures.ComponentFigure;

public abstract class AbstractImageGraphicalEditPart extends AnnotatedGraphicalEditPart {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	public static int UNPOSITIONED = Integer.MIN_VALUE, UNSIZED = -1;

	public AbstractImageGraphicalEditPart(Object model) {
		super(model);
	}
	protected IFigure createFigure() {
		return new ComponentFigure();
	}
	public void setParent(EditPart parent) {
		super.setParent(parent);
		if (parent != null) {
			GraphicalEditPart p = (GraphicalEditPart)parent;
			// Skipped for a null parent, since there is no container to hold a constraint; a
			// non-null parent must be a GraphicalEditPart or the cast fails.
			p.setLayoutConstraint(this, getFigure(), new Rectangle(UNPOSITIONED, UNPOSITIONED, UNSIZED, UNSIZED));
		}
	}
}
