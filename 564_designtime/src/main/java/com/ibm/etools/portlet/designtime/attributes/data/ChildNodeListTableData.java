/*
 * Locates a tag and the matching child tags directly under it, for a table in an attribute view
 * page. The first local name passed in is taken as the parent tag and the remaining names as child
 * tags. Starting from a node, findNodeList climbs to the nearest matching parent element and
 * collects its matching direct element children. getItems retypes the nested row arrays built by
 * the superclass.
 */
package com.ibm.etools.portlet.designtime.attributes.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.portlet.designtime.attributes.TaglibFullNames;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChildNodeListTableData extends TableFindAttributesDataNS {
	TaglibFullNames fParentNames;

	TaglibFullNames fChildNames;

	public ChildNodeListTableData(AVPage page, String taglibURI, String[] localNames, String[] attrNames) {
		super(page, taglibURI, localNames, attrNames);
		// localNames must have at least one entry, since the child array is sized one smaller.
		fParentNames = new TaglibFullNames(taglibURI, new String[]{localNames[0]});
		String[] childNames = new String[localNames.length - 1];
		// With a single local name the child list stays empty, so isChildNode never matches.
		if (childNames.length > 0) {
			System.arraycopy(localNames, 1, childNames, 0, childNames.length);
		}
		fChildNames = new TaglibFullNames(taglibURI, childNames);
	}

	protected boolean isParentNode(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String nodeName = node.getNodeName();
		// The node's own qualified name must appear among the full names produced for this node.
		String[] parentNodeNames = fParentNames.getFullNames(node);
		return StringUtil.belongsTo(nodeName, parentNodeNames);
	}

	protected boolean isChildNode(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String nodeName = node.getNodeName();
		String[] childNodeNames = fChildNames.getFullNames(node);
		return StringUtil.belongsTo(nodeName, childNodeNames);
	}

	public Node findParentNode(Node node) {
		// The starting node itself is tested first; null is returned when no ancestor matches.
		while (node != null) {
			if (isParentNode(node))
				break;
			node = node.getParentNode();
		}
		return node;
	}

	public NodeList findNodeList(Node node) {
		node = findParentNode(node);
		if (node == null)
			return null;
		return findChildNodes(node);
	}

	protected NodeList findChildNodes(Node parent) {
		// Rechecked so that a direct call with a non-parent node yields null, not an empty list.
		if (!isParentNode(parent))
			return null;
		HTMLNodeList res = new HTMLNodeList();
		NodeList list = parent.getChildNodes();
		// Only direct children are scanned; deeper descendants are ignored.
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			if (isChildNode(child)) {
				res.add(child);
			}
		}
		return res;
	}

	/**
	 * Converts nested item arrays into AVValueItem arrays.
	 * 
	 * @param node
	 * @return
	 */
	protected Object[] getItems(Node node) {
		Object[] items = super.getItems(node);
		for (int i = 0; i < items.length; i++) {
			Object obj = items[i];
			// For example, a three-cell Object[] row becomes an AVValueItem[3] holding the same
			// three cells.
			if (obj instanceof Object[]) {
				Object[] objects = (Object[]) obj;
				AVValueItem[] valueItems = new AVValueItem[objects.length];
				System.arraycopy(objects, 0, valueItems, 0, objects.length);
				items[i] = valueItems;
			}
		}
		return items;
	}
}
