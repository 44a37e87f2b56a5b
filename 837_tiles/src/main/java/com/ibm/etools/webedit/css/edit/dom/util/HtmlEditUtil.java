package com.ibm.etools.webedit.css.edit.dom.util;

import org.eclipse.wst.css.core.internal.provisional.adapters.IStyleSheetAdapter;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Edits the style elements of an HTML page model: STYLE and LINK elements in the HEAD, creating
 * the HEAD when asked, removing owner elements.
 */
public class HtmlEditUtil {
	private static final String HTML = "html"; //$NON-NLS-1$
	private static final String HEAD = "head"; //$NON-NLS-1$
	private IDOMModel model;

	public void setModel(IDOMModel model) {
		this.model = model;
	}

	private Document getDocument() {
		return (model != null) ? model.getDocument() : null;
	}

	private static Element findChild(Node parent, String name) {
		for (Node n = (parent != null) ? parent.getFirstChild() : null; n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(n.getNodeName()))
				return (Element) n;
		}
		return null;
	}

	private static boolean isChildEditable(Node node) {
		return node != null && (!(node instanceof IDOMNode) || ((IDOMNode) node).isChildEditable());
	}

	/** The HEAD element of the document (child of HTML, or of the document); null if none. */
	public static Element getHead(Document doc) {
		if (doc == null)
			return null;
		Element html = findChild(doc, HTML);
		Element head = findChild(html != null ? html : doc, HEAD);
		return head;
	}

	/** The HEAD element if new children may be added to it; null otherwise. */
	public static Node getEditableHead(Document doc) {
		Element head = getHead(doc);
		return isChildEditable(head) ? head : null;
	}

	private boolean canInsertInHead() {
		Document doc = getDocument();
		if (doc == null)
			return false;
		Element head = getHead(doc);
		if (head != null)
			return isChildEditable(head);
		Element html = findChild(doc, HTML);
		return isChildEditable(html != null ? (Node) html : doc);
	}

	public boolean canInsertStyleElement() {
		return canInsertInHead();
	}

	public boolean canInsertLinkElement() {
		return canInsertInHead();
	}

	/** Creates an empty HEAD as the first child of HTML (or of the document); null if not possible. */
	public Node createHeadElement() {
		Document doc = getDocument();
		if (doc == null)
			return null;
		Element head = getHead(doc);
		if (head != null)
			return head;
		Element html = findChild(doc, HTML);
		Node parent = (html != null) ? (Node) html : doc;
		if (!isChildEditable(parent))
			return null;
		head = doc.createElement(html != null && HTML.equals(html.getNodeName()) ? HEAD : HEAD.toUpperCase());
		parent.insertBefore(head, findFirstElement(parent));
		return head;
	}

	private static Node findFirstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return n;
		}
		return null;
	}

	/** Appends a STYLE element to the HEAD and gives its style sheet; null without an editable HEAD. */
	public ICSSStyleSheet createStyleElement() {
		Node head = getEditableHead(getDocument());
		if (head == null)
			return null;
		Element style = getDocument().createElement(caseOf(head, "style")); //$NON-NLS-1$
		style.setAttribute("type", "text/css"); //$NON-NLS-1$ //$NON-NLS-2$
		head.appendChild(style);
		if (style instanceof INodeNotifier) {
			Object adapter = ((INodeNotifier) style).getAdapterFor(IStyleSheetAdapter.class);
			if (adapter instanceof IStyleSheetAdapter && ((IStyleSheetAdapter) adapter).getSheet() instanceof ICSSStyleSheet)
				return (ICSSStyleSheet) ((IStyleSheetAdapter) adapter).getSheet();
		}
		return null;
	}

	/** Appends a LINK element to the style sheet at href to the HEAD; null without an editable HEAD. */
	public Node createLinkElement(String href) {
		Node head = getEditableHead(getDocument());
		if (head == null)
			return null;
		Element link = getDocument().createElement(caseOf(head, "link")); //$NON-NLS-1$
		link.setAttribute("rel", "stylesheet"); //$NON-NLS-1$ //$NON-NLS-2$
		link.setAttribute("href", href); //$NON-NLS-1$
		link.setAttribute("type", "text/css"); //$NON-NLS-1$ //$NON-NLS-2$
		head.appendChild(link);
		return link;
	}

	private static String caseOf(Node sample, String name) {
		String n = sample.getNodeName();
		return (n != null && n.equals(n.toUpperCase())) ? name.toUpperCase() : name;
	}

	/** Removes the node from its parent. */
	public void deleteNode(Node node) {
		if (node != null && node.getParentNode() != null)
			node.getParentNode().removeChild(node);
	}
}
