package com.ibm.etools.webedit.commands;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the commands that edit an image element (written: in no part; the members ImagemapCommand
 * calls). An image element is an IMG, or an INPUT of type image; a dynamic one takes its picture from
 * an expression evaluated when the page runs (a JSP or EL expression in src).
 */
public abstract class ImageEditCommand extends SimpleEditRangeCommand {

	public ImageEditCommand(String label) {
		super(label);
	}

	protected boolean isImageElement(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String name = node.getNodeName();
		return "IMG".equalsIgnoreCase(name) //$NON-NLS-1$
				|| ("INPUT".equalsIgnoreCase(name) && "image".equalsIgnoreCase(((Element) node).getAttribute("type"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected boolean isDynamicImageElement(Node node) {
		if (!isImageElement(node))
			return false;
		String src = ((Element) node).getAttribute("src"); //$NON-NLS-1$
		return src != null && (src.contains("<%") || src.contains("${") || src.contains("#{")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
