package com.ibm.etools.jsf.attrview.data;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/**
 * Table data of the JSF attribute-view tables: tagNames[0] names the tag picked from the selection
 * (or the node set by setDataNode), and the rows are its child elements named by any of the tag
 * names, each turned into row cells by getItems(Node).
 */
public abstract class JsfTableData extends TableData {
	protected Node dataNode;

	public JsfTableData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}

	public void setDataNode(Node node) {
		dataNode = node;
	}

	public Node getDataNode() {
		return dataNode;
	}

	/** The cells of the row(s) of one node: an array holding one AVValueItem[] per row. */
	protected abstract Object[] getItems(Node node);

	protected Object[] getItems(NodeList nodes) {
		if (nodes == null)
			return null;
		List rows = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			Object[] items = getItems(nodes.item(i));
			if (items != null) {
				for (int j = 0; j < items.length; j++)
					rows.add(items[j]);
			}
		}
		return rows.toArray();
	}

	protected Node findParentNode(Node node) {
		return node;
	}

	protected NodeList findNodeList(Node parent) {
		return findChildren(parent, getTagNames());
	}

	/** Child elements of parent whose name is one of tagNames. */
	protected NodeList findChildren(Node parent, String[] tagNames) {
		NodeListImpl list = new NodeListImpl();
		if (parent == null || tagNames == null)
			return list;
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			for (int i = 0; i < tagNames.length; i++) {
				if (tagNames[i] != null && tagNames[i].equals(child.getNodeName())) {
					list.add(child);
					break;
				}
			}
		}
		return list;
	}

	protected String getAttributeValue(Node node, String name) {
		if (!(node instanceof Element) || !((Element) node).hasAttribute(name))
			return null;
		return ((Element) node).getAttribute(name);
	}

	/** The node of a row, from the rows found by the last update. */
	public Node getNode(int row) {
		NodeList nodes = getTargetNodeList();
		return nodes != null && 0 <= row && row < nodes.getLength() ? nodes.item(row) : null;
	}

	protected void update(AVSelection selection) {
		if (!(selection instanceof NodeSelection) || !(page instanceof HTMLPage))
			return;
		Node node = dataNode;
		if (node == null) {
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList picked = picker != null ? picker.pickup((NodeSelection) selection) : null;
			node = picked != null && picked.getLength() > 0 ? picked.item(0) : null;
		}
		NodeList nodes = node != null ? findNodeList(findParentNode(node)) : null;
		if (nodes == null || nodes.getLength() == 0) {
			setItems(null);
			setValueSpecified(false);
			setValueUnique(true);
			return;
		}
		setTargetNodeList(nodes);
		Object[] items = getItems(nodes);
		setItems(items);
		setValue(items != null ? "" : null); //$NON-NLS-1$
		setValueSpecified(items != null);
		setValueUnique(items != null);
	}
}
