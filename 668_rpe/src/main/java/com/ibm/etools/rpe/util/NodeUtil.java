package com.ibm.etools.rpe.util;

import org.w3c.dom.Document;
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
}
