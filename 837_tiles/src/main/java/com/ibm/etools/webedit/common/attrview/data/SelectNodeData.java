package com.ibm.etools.webedit.common.attrview.data;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

/**
 * Attributes view data choosing among kinds of node (items are NodeNameItems, e.g. UL or OL): the
 * value is the item the selected nodes match; when they match different items it is ambiguous.
 */
public class SelectNodeData extends AttributeData implements AVSelectComponent {
	private AVValueItem[] items;
	private int selectionIndex = -1;

	public SelectNodeData(AVPage page, String[] tagNames, AVValueItem[] items) {
		this(page, tagNames, null, items);
	}

	protected SelectNodeData(AVPage page, String[] tagNames, String attrName, AVValueItem[] items) {
		super(page, tagNames, attrName);
		this.items = items;
	}

	public AVValueItem[] getItems() {
		return items;
	}

	public void setItems(AVValueItem[] items) {
		this.items = items;
	}

	public int getItemCount() {
		return items != null ? items.length : 0;
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}

	/** The index of the first item the node matches, -1 when none does. */
	protected int findItem(Node node) {
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i] instanceof NodeNameItem && ((NodeNameItem) items[i]).matches(node))
				return i;
		}
		return -1;
	}

	protected void update(AVSelection selection) {
		selectionIndex = -1;
		if (!(selection instanceof NodeSelection))
			return;
		NodeList nodes = ((NodeSelection) selection).getNodeList();
		boolean unique = true;
		for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
			int index = findItem(nodes.item(i));
			if (i == 0)
				selectionIndex = index;
			else if (index != selectionIndex)
				unique = false;
		}
		setTargetNodeList(nodes);
		setValueUnique(unique);
		if (!unique)
			selectionIndex = -1;
		setValueSpecified(selectionIndex >= 0);
		setValue(selectionIndex >= 0 ? items[selectionIndex].getValue() : null);
	}
}
