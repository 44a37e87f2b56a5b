package com.ibm.etools.webedit.common.attrview.data;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

/**
 * Attributes view data of a table whose rows come from nodes found around the selection: from the
 * selected node the subclass finds the parent node of the rows (findParentNode, e.g. the SELECT),
 * then the row nodes under it (findNodeList, e.g. its OPTIONs); each row node gives its rows
 * (getItems(Node)), one AVValueItem[] each, read from the attributes named in the constructor.
 */
public abstract class TableFindAttributesData extends TableData {
	private final String[] attributeNames;
	private Node parentNode;

	public TableFindAttributesData(AVPage page, String[] tagNames, String[] attributeNames) {
		super(page, tagNames, null, null);
		this.attributeNames = attributeNames;
	}

	public String[] getAttributeNames() {
		return attributeNames;
	}

	/** The node the rows were found under for the current selection (null: none). */
	public Node getParentNode() {
		return parentNode;
	}

	protected abstract Object[] getItems(Node node);

	protected abstract NodeList findNodeList(Node node);

	protected abstract Node findParentNode(Node node);

	/** The attribute's value on an element, null when the node is none or lacks it. */
	protected String getAttributeValue(Node node, String name) {
		if (!(node instanceof Element) || name == null)
			return null;
		Element element = (Element) node;
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** Whether the node is an element carrying the attribute. */
	protected static boolean hasAttribute(Node node, String name) {
		return node instanceof Element && name != null && ((Element) node).hasAttribute(name);
	}

	/** The text of the node's text children, joined and trimmed. */
	protected String getChildTextValue(Node node) {
		StringBuffer buf = new StringBuffer();
		for (Node child = node != null ? node.getFirstChild() : null; child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
				buf.append(child.getNodeValue());
		}
		return buf.toString().trim();
	}

	protected void update(AVSelection selection) {
		parentNode = null;
		setItems(null);
		if (!(selection instanceof NodeSelection))
			return;
		NodeList selected = ((NodeSelection) selection).getNodeList();
		if (selected == null || selected.getLength() == 0)
			return;
		parentNode = findParentNode(selected.item(0));
		if (parentNode == null)
			return;
		NodeList nodes = findNodeList(parentNode);
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
			Object[] items = getItems(nodes.item(i));
			for (int j = 0; items != null && j < items.length; j++)
				rows.add(items[j]);
		}
		setItems(rows.toArray());
		setValueSpecified(!rows.isEmpty());
	}
}
