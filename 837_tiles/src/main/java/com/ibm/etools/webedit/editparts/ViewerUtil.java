package com.ibm.etools.webedit.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.w3c.dom.Node;

/**
 * Lookups of the design page's edit parts: a viewer's edit part registry maps each shown DOM node
 * to its edit part.
 */
public class ViewerUtil {

	/** The edit parts the viewer shows the node with (empty when the node is not shown). */
	public static List getEditPartsFor(EditPartViewer viewer, Node node) {
		List parts = new ArrayList();
		if (viewer != null && node != null) {
			Object part = viewer.getEditPartRegistry().get(node);
			if (part != null)
				parts.add(part);
		}
		return parts;
	}

	/** The edit part showing the node in the viewer of the given part, or null. */
	public static EditPart getEditPartFor(EditPart part, Node node) {
		if (part == null || node == null || part.getViewer() == null)
			return null;
		return (EditPart) part.getViewer().getEditPartRegistry().get(node);
	}
}
