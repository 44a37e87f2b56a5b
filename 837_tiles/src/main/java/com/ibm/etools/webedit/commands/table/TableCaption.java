package com.ibm.etools.webedit.commands.table;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Removes the CAPTION of a table (TableEditMatrix.deleteCaption moves the caption's content out
 * first). A range boundary inside the caption is moved to where the caption was.
 */
public class TableCaption {
	private Element table;
	private Range range;

	public TableCaption(Element table, Range range, HTMLSubModelContext context) {
		this.table = table;
		this.range = range;
	}

	/**
	 * Removes the table's CAPTION element.
	 * 
	 * @return the removed CAPTION, or null when the table has none
	 */
	public Element remove() {
		if (table == null)
			return null;
		Element caption = null;
		for (Node child = table.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase("CAPTION")) { //$NON-NLS-1$
				caption = (Element) child;
				break;
			}
		}
		if (caption == null)
			return null;
		if (range != null) {
			if (isInside(range.getStartContainer(), caption))
				range.setStartBefore(caption);
			if (isInside(range.getEndContainer(), caption))
				range.setEndBefore(caption);
		}
		return (Element) table.removeChild(caption);
	}

	private static boolean isInside(Node node, Node ancestor) {
		for (Node n = node; n != null; n = n.getParentNode()) {
			if (n == ancestor)
				return true;
		}
		return false;
	}
}
