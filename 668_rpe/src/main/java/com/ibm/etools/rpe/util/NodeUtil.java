package com.ibm.etools.rpe.util;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Written: DOM helpers of the rich page editor (the member its built callers use). */
public class NodeUtil {

	/** The document itself for a document, else the node's owner document. */
	public static Document getDocument(Node node) {
		if (node == null) {
			return null;
		}
		return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
	}
}
