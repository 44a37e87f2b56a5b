package com.ibm.etools.webedit.commands.utils;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Changes the horizontal alignment of a DIV or CENTER block. A DIV gets or loses its align
 * attribute; a CENTER stays as it is for "center" and otherwise becomes a DIV (same attributes and
 * children) with the new alignment. The given range is kept pointing into the block when the
 * block is replaced. The second constructor argument is taken as callers pass it; the change does
 * not depend on it.
 */
public class DivAlign {
	private final Range range;
	private Element changed;

	public DivAlign(Range range, boolean flag) {
		this.range = range;
	}

	public void changeAlign(Element element, String align) {
		changed = element;
		if (element == null)
			return;
		if (!"CENTER".equalsIgnoreCase(element.getNodeName())) { //$NON-NLS-1$
			if (align == null)
				element.removeAttribute("align"); //$NON-NLS-1$
			else
				element.setAttribute("align", align); //$NON-NLS-1$
			return;
		}
		if ("center".equalsIgnoreCase(align) || element.getParentNode() == null) //$NON-NLS-1$
			return;
		boolean upper = element.getNodeName().equals("CENTER"); //$NON-NLS-1$
		Element div = element.getOwnerDocument().createElement(upper ? "DIV" : "div"); //$NON-NLS-1$ //$NON-NLS-2$
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node a = attrs.item(i);
			div.setAttribute(a.getNodeName(), a.getNodeValue());
		}
		if (align != null)
			div.setAttribute("align", align); //$NON-NLS-1$
		int startOffset = range != null ? range.getStartOffset() : 0;
		int endOffset = range != null ? range.getEndOffset() : 0;
		boolean startIn = range != null && range.getStartContainer() == element;
		boolean endIn = range != null && range.getEndContainer() == element;
		while (element.getFirstChild() != null)
			div.appendChild(element.getFirstChild());
		element.getParentNode().replaceChild(div, element);
		if (startIn)
			range.setStart(div, startOffset);
		if (endIn)
			range.setEnd(div, endOffset);
		changed = div;
	}

	/** The block after the last change: the element itself, or the DIV that replaced a CENTER. */
	public Element getChangedElement() {
		return changed;
	}
}
