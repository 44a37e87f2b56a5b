/*
 * Works out which select item matches a set of selected DOM nodes. The constructor gets the nodes
 * from a NodeListPicker and finds the first node that maps to an available NodeNameItem of the
 * data's items. That item supplies the value, and the node also marks the value as specified and
 * unique. Every later node must map to that very item, compared by identity, or unique becomes
 * false. The getters then report the result, and getSelectionIndex turns the chosen item back into
 * its position in the data's item array.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SelectNodeValue {

	private NodeSelection selection;
	private AVData data;
	private NodeList nodeList;
	private NodeNameItem selectionItem;
	private String value;
	private boolean specified;
	private boolean unique;
	
	public SelectNodeValue(NodeSelection selection, AVData data, NodeListPicker picker) {
		this.selection = selection;
		this.data = data;
		// With no picker or no node list, all fields beyond selection and data keep their
		// defaults: null value, not specified, not unique.
		if (picker == null)
			return;
		nodeList = picker.pickup(selection);
		if (nodeList == null)
			return;
		
		NodeNameItem item;
		int length = nodeList.getLength();
		boolean isFirst = false;
		// Nodes before the first match are skipped. For [p, go, go] the item is go and unique
		// stays true. For [go, prev] or [go, p] unique becomes false, because a later node that
		// matches nothing yields null.
		for (int i = 0; i < length; i++) {
			Node node = nodeList.item(i);
			if (!isFirst) {
				item = findItem(data, node);
				if (item != null) {
					selectionItem = item;
					value = item.getValue();
					specified = true;
					unique = true;
					isFirst = true;
				}
			} else {
				unique = (selectionItem == findItem(data, node));
				if (!unique)
					break;
			}
		}
	}

	/**
	 * Returns the first available NodeNameItem that matches the node; non-NodeNameItem entries and
	 * data that is not a select component give null.
	 */
	public static NodeNameItem findItem(AVData data, Node node) {
		if (data != null && data instanceof AVSelectComponent) {
			AVValueItem[] items = ((AVSelectComponent)data).getItems();
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					if (items[i] != null && items[i] instanceof NodeNameItem) {
						NodeNameItem item = (NodeNameItem)items[i];
						if (item.isAvailable() && item.matches(node))
							return item;
					}
				}
			}
		}
		return null;
	}

	public int getSelectionIndex() {
		// Finds the item by identity among the available items; -1 when there is no selection, no
		// select data or no match.
		if (selection != null && data != null && data instanceof AVSelectComponent) {
			AVValueItem[] items = ((AVSelectComponent)data).getItems();
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					if (items[i].isAvailable() && items[i] == selectionItem)
						return i;
				}
				return -1;
			}
		}
		return -1;
	}

	public NodeNameItem getSelectionItem() {
		return selectionItem;
	}
	public NodeList getTargetNodeList() {
		return nodeList;
	}
	public String getValue() {
		return value;
	}
	public boolean isSpecified() {
		return specified;
	}
	public boolean isUnique() {
		return unique;
	}
}
