package com.ibm.etools.sca.internal.composite.editor.edit.parts;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.INodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a component of the composite diagram (a node holding the compartments of its services and references). Its connections are anchored at the middle of its figure: the one terminal is named
 * by the visual ID.
 */
public class ComponentEditPart extends ShapeNodeEditPart implements INodeEditPart {

	/** The visual ID (the notation view's type) of this part's views. */
	public static final int VISUAL_ID = 2001;

	public ComponentEditPart(View view) {
		super(view);
	}

	public String mapConnectionAnchorToTerminal(ConnectionAnchor anchor) {
		return String.valueOf(VISUAL_ID);
	}

	public ConnectionAnchor mapTerminalToConnectionAnchor(String terminal) {
		return new ChopboxAnchor(getFigure());
	}
}
