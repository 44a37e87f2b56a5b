/*
 * Finds ODC elements by their qualified name, which is the ODC prefix resolved for the parent, a
 * colon, and the tag name. The three finders share the same steps: build the name, take a
 * DocumentTraversal from the parent (or from its owner document), walk a NodeIterator filtered by
 * ODCNodeFilter in document order, then detach the iterator. They differ only in whether they keep
 * the first match, the last match or every match. isPageBinder checks whether a node is the single
 * element child of a parent that binds a page.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Utility class for ODC command classes.
 */
public class ODCCommandUtil {

	/**
	 * Returns the first match in document pre-order, or null when none exists. For example, if the
	 * prefix were p, the tag "tree" would be looked up as "p:tree".
	 */
	public static Node findODCNode(Node parent, String tagName) {
		StringBuilder qfyName = new StringBuilder();
		qfyName.append(ODCTagUtil.getODCTagPrefix(parent)).append(":").append(tagName);
		DocumentTraversal doc = null;
		// A Document has no owner document, so it has to be cast directly.
		if(parent instanceof Document) {
			doc = (DocumentTraversal)parent;
		} else {
			doc = (DocumentTraversal)parent.getOwnerDocument();
		}
		// The iterator's root is the parent itself, so the parent can be returned when its own
		// name matches.
		NodeIterator ni = doc.createNodeIterator(parent, NodeFilter.SHOW_ELEMENT, new ODCNodeFilter(qfyName.toString()), false);
		Node nd = (Node)ni.nextNode();
		// The detach method must be invoked so that the iterator and its associated resources can be released
		ni.detach();
		return nd;
	}
	
	/**
	 * Iterates through every match and keeps the last one, which is the deepest or latest in
	 * document order, or null.
	 */
	public static Node findLastODCNode(Node parent, String tagName) {
		StringBuilder qfyName = new StringBuilder();
		qfyName.append(ODCTagUtil.getODCTagPrefix(parent)).append(":").append(tagName);
		DocumentTraversal doc = null;
		if(parent instanceof Document) {
			doc = (DocumentTraversal)parent;
		} else {
			doc = (DocumentTraversal)parent.getOwnerDocument();
		}
		NodeIterator ni = doc.createNodeIterator(parent, NodeFilter.SHOW_ELEMENT, new ODCNodeFilter(qfyName.toString()), false);
		Node nd = null, lastnd = null;
		while((nd = ni.nextNode()) != null) {
			lastnd = nd;
		}
		ni.detach();
		return lastnd;	
	}

	/**
	 * Returns the matches in document order; with no matches the result is an empty array, not
	 * null.
	 */
	public static Node[] collectODCNodes(Node parent, String tagName) {
		StringBuilder qfyName = new StringBuilder();
		qfyName.append(ODCTagUtil.getODCTagPrefix(parent)).append(":").append(tagName);
		DocumentTraversal doc = null;
		if(parent instanceof Document) {
			doc = (DocumentTraversal)parent;
		} else {
			doc = (DocumentTraversal)parent.getOwnerDocument();
		}
		NodeIterator ni = doc.createNodeIterator(parent, NodeFilter.SHOW_ELEMENT, new ODCNodeFilter(qfyName.toString()), false);
		Node nd = null;
		List list = new ArrayList();
		while((nd = ni.nextNode()) != null) {
			list.add(nd);
		}
		ni.detach();
		// toArray fills the presized array in place because its length equals the list size.
		Node nodes[] = new Node[list.size()];
		nodes = (Node[])list.toArray(nodes);
		return nodes;	
	}
	
	/**
	 * Returns true when the node is the only element child of its parent and
	 * the parent is a render root, a scriptCollector or an editable comment tag.
	 */
	public static boolean isPageBinder(Node node) {
		// A null node is never a page binder.
		if(node==null) {
			return false;
		}
		Node parent = node.getParentNode();
		// A parent that is not an element, such as the Document itself, fails this check.
		if(parent.getNodeType() != Node.ELEMENT_NODE) return false;
		// Only element siblings are counted, so surrounding text or comment nodes do not matter.
		// The loop stops as soon as a second element appears.
		int count=0;
		Node child = parent.getFirstChild();
		while(child != null) {
			if(child.getNodeType() == Node.ELEMENT_NODE) {
				count++;
				if(count > 1) return false;
			}
			child = child.getNextSibling();
		}
		// Once the node is known to be the only element child, the parent qualifies by any one of
		// three tests, checked in this order.
		EditModelQuery query = EditQueryUtil.getEditQuery(parent);
		if(query.isRenderRoot(parent)) return true;
		String tag = parent.getLocalName();
		if("scriptCollector".equals(tag)) {
			return true;
		}
		// The cast assumes the parent comes from the structured XML model.
		IDOMElement el = (IDOMElement)parent;
		if(el.isChildEditable() && el.isCommentTag()) return true;
		
		return false;
	}
}
