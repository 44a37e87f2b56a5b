/*
 * Finds nodes in a DOM tree by case-insensitive tag name or by a caller-supplied Tester, searching
 * up through ancestors or down through descendants. Searches stop at "block" names or at nodes
 * where Tester.isEnd is true. Lookups for BODY, HTML and HEAD use the edit-model query when one
 * exists for the node, and otherwise search down from the document root. The title and base
 * finders build on the head and body lookups.
 */
package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommonFindNodeUtil {

	/**
	 * isTarget is checked before isEnd at each node, so a node that satisfies both counts as a
	 * match.
	 */
	public static interface Tester {
		public boolean isTarget(Node aCheckTag);
		public boolean isEnd(Node aCheckTag);
	}
	
	/**
	 * Starts at the node itself and moves upward; a target name is checked before a block name.
	 */
	public static Node findAncestor(Node node, String[] targets, String[] blocks) {
		while(node != null) {
			if(StringUtil.belongsToIgnoreCase(node.getNodeName(), targets) ) {
				return node;
			} else if(StringUtil.belongsToIgnoreCase(node.getNodeName(), blocks) ) {
				return null;
			} else {
				node = node.getParentNode();
			}
		}
		return null;
	}

	public static Node findAncestor(Node node, Tester aTester) {
		if (aTester == null)
			return null;
		while (node != null) {
			if (aTester.isTarget(node)) {
				return node;
			} else {
				if (aTester.isEnd(node))
					return null;
				else
				    node = node.getParentNode();
			}
		}
		return null;
	}
	
	public static Node findBodyNode(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if(query != null) return query.getRenderRootNode(node, false);
		
		Node doc = findDocumentNode(node);
		NodeList bodies = findDescendant(doc, new String[] {"BODY"}, null);
		if(bodies != null) return bodies.item(0);
		return null;
	}
	
	public static NodeList findDescendant(Node node, String[] targets, String[] blocks) {
		if(node == null) return null;
		
		// A matching node is returned alone and its subtree is not searched, so matches nested
		// inside a match are left out.
		if(StringUtil.belongsToIgnoreCase(node.getNodeName(), targets) ) return new HTMLNodeList(node);
		if(StringUtil.belongsToIgnoreCase(node.getNodeName(), blocks) ) return null;

		NodeList children = node.getChildNodes();
		if(children == null || children.getLength() < 1) return null;
		// Child results are concatenated in document order; when nothing matches, the result is
		// null rather than an empty list.
		HTMLNodeList descendant = new HTMLNodeList();
		for (int i = 0; i < children.getLength(); i++) {
			NodeList d = findDescendant(children.item(i), targets, blocks);
			if (d != null)
				descendant.add(d);
		}
		return (descendant.getLength() > 0) ? descendant : null;
	}

	public static NodeList findDescendant(Node node, Tester aTester) {
		if (node == null)
			return null;
		if (aTester == null)
			return null;
		if (aTester.isTarget(node))
			return new HTMLNodeList(node);
		if (aTester.isEnd(node))
			return null;
		NodeList children = node.getChildNodes();
		if (children == null || children.getLength() < 1)
			return null;
		HTMLNodeList descendant = new HTMLNodeList();
		for (int i = 0; i < children.getLength(); i++) {
			NodeList d = findDescendant(children.item(i), aTester);
			if (d != null)
				descendant.add(d);
		}
		return (descendant.getLength() > 0) ? descendant : null;
	}
	
	/**
	 * Returns the document node, or the topmost ancestor when the chain has no document node, or
	 * null for null input.
	 */
	public static Node findDocumentNode(Node node){
		Node n = null;
		while(node != null){
			if(node.getNodeType() == Node.DOCUMENT_NODE ) return node;
			else {
				n = node;
				node = node.getParentNode();
			}
		}
		return n;
	}
	
	public static Node findHtmlNode(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if(query != null) return query.getHtmlCorrespondentNode(node, false);

		Node doc = findDocumentNode(node);
		NodeList htmls = findDescendant(doc, new String[] {"HTML"}, null);
		if(htmls != null) return htmls.item(0);
		return null;
	}
	
	public static Node findHeadNode(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if(query != null) return query.getHeadCorrespondentNode(node, false);

		Node doc = findDocumentNode(node);
		NodeList heads = findDescendant(doc, new String[] {"HEAD"}, null);
		if(heads != null) return heads.item(0);
		return null;
	}
	
	public static Node findJSPRootNode(Node node) {
		Node doc = findDocumentNode(node);
		NodeList heads = findDescendant(doc, new String[] {"jsp:root"}, null);
		if(heads != null) return heads.item(0);
		return null;
	}
	
	public static Node findTemplateNode(Node node) {
		Node doc = findDocumentNode(node);
		NodeList templates = findDescendant(doc, new String[] {"template"}, null);
		return (templates != null) ? templates.item(0) : null;
	}

	/**
	 * Looks only at direct children, comparing names case-insensitively, and returns null when
	 * none match.
	 */
	public static NodeList findAllChildrenInNames(Node node, String[] names) {
		if (node == null)
			return null;
		NodeList children = node.getChildNodes();
		if (children == null)
			return null;
		HTMLNodeList nodes = new HTMLNodeList();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (matchName(child, names))
				nodes.add(child);
		}
		return (nodes.getLength() > 0) ? nodes : null;
	}
	
	static boolean matchName(Node node, String[] names) {
		if (node != null && matchName(node.getNodeName(), names))
			return true;
		return false;
	}

	/**
	 * A null name or a null names array never matches.
	 */
	static boolean matchName(String name, String[] names) {
		if (name == null || names == null)
			return false;
		for (int i = 0; i < names.length; i++) {
			if (name.equalsIgnoreCase(names[i]))
				return true;
		}
		return false;
	}

	public static Node findTitleNode(Node node) {
		Node aDefault = null;
		//search first level
		Node headNode = findHeadNode(node);
		
		// The head is searched first, and the body is searched only when the head holds no TITLE.
		if (headNode != null) {
			NodeList titles = findDescendant(headNode, new String[] {"TITLE"}, null);
			if (titles != null)
				return getFirstElement(titles);
		}
		Node bodyNode = findBodyNode(node);
		if (bodyNode != null) {
			NodeList headings = findDescendant(bodyNode, new String[] {"TITLE"}, null);
			if (headings != null)
				aDefault = getFirstElement(headings);
		}
		return aDefault;
	}

	public static Node findBaseNode(Node node) {
		Node aDefault = null;
		Node headNode = findHeadNode(node);
		if (headNode != null) {
			NodeList bases = findDescendant(headNode, new String[] {"BASE"}, null);
			if (bases != null)
				aDefault = getFirstElement(bases);
		}
		return aDefault;
	}
	
	/**
	 * Returns the first element in the list, skipping nodes of other types.
	 */
	private static Node getFirstElement(NodeList nodeList) {
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
					return node;
			}
		}
		return null;
	}
	
}
