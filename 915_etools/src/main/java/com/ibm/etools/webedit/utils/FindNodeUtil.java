package com.ibm.etools.webedit.utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Finds nodes of a page's DOM for the attribute pages, pickers and commands: an enclosing element
 * by tag name, the matching elements below a node, and the page's document, HTML, HEAD, TITLE,
 * BASE and jsp:root nodes. Tag names match ignoring case.
 */
public class FindNodeUtil {

	/** Decides which nodes findDescendant collects and below which nodes it does not look. */
	public interface Tester {
		boolean isTarget(Node node);
		boolean isEnd(Node node);
	}

	private FindNodeUtil() {
	}

	private static boolean isOneOf(Node node, String[] names) {
		if (node == null || names == null)
			return false;
		String name = node.getNodeName();
		for (int i = 0; i < names.length; i++) {
			if (name.equalsIgnoreCase(names[i]))
				return true;
		}
		return false;
	}

	/**
	 * The nearest of node and its ancestors named in names. Climbing stops (null) at an ancestor
	 * named in stopby, so an element of a nested block is not mistaken for the enclosing one; the
	 * start node itself is never a stop.
	 */
	public static Node findAncestor(Node node, String[] names, String[] stopby) {
		for (Node n = node; n != null; n = n.getParentNode()) {
			if (isOneOf(n, names))
				return n;
			if (n != node && isOneOf(n, stopby))
				return null;
		}
		return null;
	}

	/**
	 * The nodes named in names at and below node, in document order. A match is not searched
	 * further, and a node named in stopby cuts off its subtree. null when nothing is found.
	 */
	public static NodeList findDescendant(Node node, final String[] names, final String[] stopby) {
		return findDescendant(node, new Tester() {
			public boolean isTarget(Node n) {
				return isOneOf(n, names);
			}
			public boolean isEnd(Node n) {
				return isOneOf(n, stopby);
			}
		});
	}

	/** As findDescendant by names, with the tester deciding matches and stops. */
	public static NodeList findDescendant(Node node, Tester tester) {
		List<Node> found = new ArrayList<Node>();
		collect(node, tester, found);
		return found.isEmpty() ? null : new FoundNodes(found);
	}

	private static void collect(Node node, Tester tester, List<Node> found) {
		if (node == null)
			return;
		if (tester.isTarget(node)) {
			found.add(node);
			return;
		}
		if (tester.isEnd(node))
			return;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			collect(child, tester, found);
	}

	/** The document node of node's tree; for a detached tree, its topmost node. */
	public static Node findDocumentNode(Node node) {
		Node top = null;
		while (node != null) {
			if (node.getNodeType() == Node.DOCUMENT_NODE)
				return node;
			top = node;
			node = node.getParentNode();
		}
		return top;
	}

	private static Node findFirst(Node node, String name) {
		NodeList nodes = findDescendant(findDocumentNode(node), new String[] { name }, null);
		return (nodes != null) ? nodes.item(0) : null;
	}

	public static Node findHtmlNode(Node node) {
		return findFirst(node, "HTML"); //$NON-NLS-1$
	}

	public static Node findHeadNode(Node node) {
		return findFirst(node, "HEAD"); //$NON-NLS-1$
	}

	/** The TITLE element of the page's HEAD, or null. */
	public static Node findTitleNode(Node node) {
		NodeList nodes = findDescendant(findHeadNode(node), new String[] { "TITLE" }, null); //$NON-NLS-1$
		return (nodes != null) ? nodes.item(0) : null;
	}

	/** The BASE element of the page's HEAD, or null. */
	public static Node findBaseNode(Node node) {
		NodeList nodes = findDescendant(findHeadNode(node), new String[] { "BASE" }, null); //$NON-NLS-1$
		return (nodes != null) ? nodes.item(0) : null;
	}

	public static Node findJSPRootNode(Node node) {
		return findFirst(node, "jsp:root"); //$NON-NLS-1$
	}

	private static class FoundNodes implements NodeList {
		private final List<Node> nodes;

		FoundNodes(List<Node> nodes) {
			this.nodes = nodes;
		}

		public Node item(int index) {
			return (index >= 0 && index < nodes.size()) ? nodes.get(index) : null;
		}

		public int getLength() {
			return nodes.size();
		}
	}
}
