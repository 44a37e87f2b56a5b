package com.ibm.etools.rpe.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Written: DOM helpers of the rich page editor (the members its built callers use). */
public class NodeUtil {

	/** Where placeNodes puts a node, relative to its target. */
	public enum Position { BEFORE, AFTER, FIRST_CHILD, LAST_CHILD }

	/** Inserts node before/after target or as its first/last child. */
	public static void placeNodes(Node node, Node target, Position position) {
		switch (position) {
		case BEFORE: target.getParentNode().insertBefore(node, target); break;
		case AFTER: target.getParentNode().insertBefore(node, target.getNextSibling()); break;
		case FIRST_CHILD: target.insertBefore(node, target.getFirstChild()); break;
		default: target.appendChild(node);
		}
	}

	/** Re-indents the source of each node of the editor's structured model with the XML formatter. */
	public static void formatNodes(Node[] nodes) {
		org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML formatter =
				new org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML();
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			formatter.formatNode(nodes[i]);
		}
	}

	/** The document itself for a document, else the node's owner document. */
	public static Document getDocument(Node node) {
		if (node == null) {
			return null;
		}
		return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
	}

	/**
	 * Parses the markup in a scratch model of the document's content type and imports the top level
	 * nodes it yields into the document (not yet inserted anywhere). Namespaces are not supported.
	 */
	public static Node[] createNodesFromText(String text, IDOMDocument document) {
		List<Node> nodes = new ArrayList<Node>();
		IStructuredModel scratch = StructuredModelManager.getModelManager().createUnManagedStructuredModelFor(
				document.getModel().getContentTypeIdentifier());
		if (scratch == null) {
			return new Node[0];
		}
		try {
			scratch.getStructuredDocument().set(text);
			if (scratch instanceof IDOMModel) {
				for (Node child = ((IDOMModel) scratch).getDocument().getFirstChild(); child != null; child = child.getNextSibling()) {
					nodes.add(document.importNode(child, true));
				}
			}
		}
		finally {
			scratch.releaseFromEdit();
		}
		return nodes.toArray(new Node[nodes.size()]);
	}

	/** The first BODY element (any case) of the document in document order, or null. */
	public static Node getBodyNode(Document document) {
		return findBody(document);
	}

	private static Node findBody(Node node) {
		for (Node child = node == null ? null : node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if ("body".equalsIgnoreCase(child.getNodeName())) { //$NON-NLS-1$
					return child;
				}
				Node body = findBody(child);
				if (body != null) {
					return body;
				}
			}
		}
		return null;
	}

	/** Whether the node is the BODY element or lies inside it. */
	public static boolean nodeContainedInBody(Node node) {
		for (Node n = node; n != null; n = n.getParentNode()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && "body".equalsIgnoreCase(n.getNodeName())) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/** Whether ancestor is a proper ancestor of node (its parent, the parent's parent, ...). */
	public static boolean nodeIsAncestor(Node node, Node ancestor) {
		if (node == null || ancestor == null) {
			return false;
		}
		for (Node n = node.getParentNode(); n != null; n = n.getParentNode()) {
			if (n == ancestor) {
				return true;
			}
		}
		return false;
	}

	/** The number of element children of the given node. */
	public static int getChildElementCount(Node node) {
		int count = 0;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) count++;
		}
		return count;
	}

	/** The next sibling of the given node that is an element, or null. */
	public static Element getNextElementSibling(Node node) {
		for (Node next = node.getNextSibling(); next != null; next = next.getNextSibling()) {
			if (next.getNodeType() == Node.ELEMENT_NODE) return (Element) next;
		}
		return null;
	}
}
