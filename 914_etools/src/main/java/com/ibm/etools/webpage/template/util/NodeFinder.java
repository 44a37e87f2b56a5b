/*
 * Finds nodes in the document of an edit domain's active model by walking every node in document
 * order with a DOM node iterator that shows all node types. One search returns the first node
 * whose name matches a tag ignoring case, another the first DOCTYPE node, and both return null
 * when nothing matches; the tag search also feeds a helper that moves the selection range.
 */
package com.ibm.etools.webpage.template.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class NodeFinder {
	
	public static Node findFirst(HTMLEditDomain editDomain, String tag) {
		Node firstNode = null;
		
			IDOMDocument doc = (IDOMDocument)editDomain.getActiveModel().getDocument();
			
			NodeIterator nodeIter = (((DocumentTraversal)doc).createNodeIterator(doc, NodeFilter.SHOW_ALL,null,false));
			
			Node current = null;
			boolean found = false;
			// Stops at the first match, so for tag "body" a document holding a BODY element
			// returns that element.
			while ((!found) && (current = nodeIter.nextNode()) != null) {
				if(current.getNodeName().equalsIgnoreCase(tag)) {
					firstNode = current;
					found = true;
				}
			}
			
		return firstNode;
	}
	
	/**
	 * @return the Node Object of DOCTYPE
	 * @param editDomain
	 */	
	public static Node findDoctypeNode(HTMLEditDomain editDomain) {
		IDOMDocument doc = (IDOMDocument)editDomain.getActiveModel().getDocument();
		
		NodeIterator nodeIter = ((DocumentTraversal)doc).createNodeIterator(doc, NodeFilter.SHOW_ALL,null,false);
		
		Node current = null;
		Node foundNode = null;
		while (foundNode == null && (current = nodeIter.nextNode()) != null) {
			if(current.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
				foundNode = current;
			}
		}
		
		return foundNode;
	}
	
	public static Range getInsideElement(HTMLEditDomain editDomain, String tagName) {
		Node foundNode = findFirst(editDomain, tagName);
		Range range = editDomain.getSelectionMediator().getRange();
		// When no element is found the selection range comes back unmoved; otherwise it collapses
		// to offset 0 inside the element, before its first child.
		if (foundNode != null) {
			int offset = 0;
			range.setStart(foundNode, offset);
			range.setEnd(foundNode, offset);
		}
		return range;
	}
		

}
