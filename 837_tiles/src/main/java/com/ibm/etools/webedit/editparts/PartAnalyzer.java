package com.ibm.etools.webedit.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.w3c.dom.Node;

/**
 * Questions about the design page's edit parts.
 */
public class PartAnalyzer {

	/** The nearest enclosing edit part (the part itself included) showing a document node, or null. */
	public static EditPart getDocumentEditPart(EditPart part) {
		for (EditPart p = part; p != null; p = p.getParent()) {
			if (p instanceof NodeEditPart) {
				Node node = ((NodeEditPart) p).getNode();
				if (node != null && node.getNodeType() == Node.DOCUMENT_NODE)
					return p;
			}
		}
		return null;
	}

	/**
	 * True when the part shows no node of the page itself: it is not a node part, or its node is one a
	 * custom tag visualizer made for the design page (a visual node, in no document's tree). Callers
	 * walk up past such parts to the page node that holds them (the tag whose visual holds an embedded
	 * document).
	 */
	public static boolean isDesignTimePart(EditPart part) {
		if (!(part instanceof NodeEditPart))
			return true;
		Node node = ((NodeEditPart) part).getNode();
		if (node == null)
			return true;
		while (node.getParentNode() != null)
			node = node.getParentNode();
		return node.getNodeType() != Node.DOCUMENT_NODE;
	}

	/** True when the part is a graphical part whose figure is showing (it and all its ancestors are visible). */
	public static boolean isVisible(EditPart part) {
		if (!(part instanceof GraphicalEditPart))
			return false;
		IFigure figure = ((GraphicalEditPart) part).getFigure();
		return figure != null && figure.isShowing();
	}
}
