package com.ibm.etools.webedit.editparts;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.w3c.dom.Node;

/**
 * A design page edit part that draws its DOM node with a figure (elements and text, as opposed to
 * the parts that only hold others, such as the document's).
 */
public abstract class VisibleNodeEditPart extends AbstractGraphicalEditPart implements NodeEditPart {
	/** The node this part shows: its model when that is a DOM node, else null. */
	public Node getNode() {
		Object model = getModel();
		return model instanceof Node ? (Node) model : null;
	}
}
