package com.ibm.etools.siteedit.util;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Finds where a page's head content may be edited. A page built from a page template can hold a
 * head that the read-only adapters (SiteModelUtil.addReadOnlyAdapter) lock; such a head is not
 * offered for editing.
 */
public class HtmlEditUtil {
	private HtmlEditUtil() {
	}

	/**
	 * The document's first HEAD element (name compared without regard to case), or null when the
	 * document has none or the head's children may not be edited.
	 */
	public static Node getEditableHead(Document doc) {
		if (doc == null)
			return null;
		Node head = findElement(doc, "head"); //$NON-NLS-1$
		if (head instanceof IDOMNode && !((IDOMNode) head).isChildEditable())
			return null;
		return head;
	}

	// depth first, document order
	private static Node findElement(Node parent, String name) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(child.getNodeName()))
				return child;
			Node found = findElement(child, name);
			if (found != null)
				return found;
		}
		return null;
	}
}
