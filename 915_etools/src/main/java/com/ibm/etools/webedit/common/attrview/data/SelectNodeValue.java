/*
 * Works out which select item, if any, matches the nodes the picker returns for a selection. The
 * constructor does all the work once. It maps each node to the first available NodeNameItem of the
 * data that matches it, then records that item, its value and whether all nodes agree. The getters
 * only read these results, and getSelectionIndex turns the stored item back into a position in the
 * data's current item list.
 */
package com.ibm.etools.webedit.common.attrview.data;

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
		super();

		this.selection = selection;
		this.data = data;
		
		// With no picker, or a null node list, nothing is set: selectionItem and value stay null,
		// and specified and unique stay false.
		if (picker != null) {
			nodeList = picker.pickup(selection);
			if (nodeList != null) {
				int size = nodeList.getLength();
				Node node;
				boolean checked = false;
				for (int i = 0; i < size; i++) {
					node = nodeList.item(i);
					// Nodes before the first one with a matching item are skipped, so specified
					// becomes true as soon as any node matches.
					if (!checked) {
						selectionItem = findItem(data, node);
						if (selectionItem != null) {
							value = selectionItem.getValue();
							specified = true;
							unique = true;
							checked = true;
						}
					} else {
						// Items are compared by identity. Example: nodes A and B map to item X and
						// node C maps to item Y; at C, unique turns false and the loop stops,
						// keeping value and specified from X. A later node with no match also
						// gives null here and ends the loop as not unique.
						unique = selectionItem == findItem(data, node);
						if (!unique) {
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first item in list order that is available and matches the node. Returns null
	 * when data is not a select component or when nothing matches.
	 */
	public static NodeNameItem findItem(AVData data, Node node) {
		if (data != null && (data instanceof AVSelectComponent)) {
			AVValueItem[] itemList = ((AVSelectComponent) data).getItems();
			if (itemList != null) {
				for (int i = 0; i < itemList.length; i++) {
					if (itemList[i] != null && itemList[i] instanceof NodeNameItem) {
						NodeNameItem item = (NodeNameItem) itemList[i];
						if (item.isAvailable() && item.matches(node))
							return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Counts by position in the full item list, so unavailable items before the match still take
	 * up indices. Returns -1 when the selection or data is null, or when the stored item is absent
	 * from the list or unavailable.
	 */
	public int getSelectionIndex() {
		if (selection != null && data != null && (data instanceof AVSelectComponent)) {
			AVValueItem[] itemList = ((AVSelectComponent) data).getItems();
			if (itemList != null) {
				for (int i = 0; i < itemList.length; i++) {
					if (itemList[i].isAvailable() && itemList[i] == selectionItem)
						return i;
				}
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
