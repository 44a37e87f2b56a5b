/*
 * Finds the select-list item that matches the nodes a picker pulls from a node selection, and
 * records whether that item is set and shared by all of them. The constructor gets the node list
 * and matches each node against the data's NodeNameItem entries through findItem, then stores the
 * outcome. The getters only read those stored fields, and getSelectionIndex maps the stored item
 * back to its position in the data's item array.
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
	private NodeSelection 	selection;
	private AVData			data;
	private NodeList		nodeList;
	private NodeNameItem	selectionItem;
	private String			value;
	private boolean			specified;
	private boolean			unique;
	/**
     * SelectNodeValue constructor comment.
     * @param selection com.ibm.etools.webedit.common.attrview.NodeSelection
     * @param data com.ibm.etools.attrview.sdk.AVData
     * @param listPicker com.ibm.etools.webedit.common.attrview.picker.NodeListPicker
     */
    public SelectNodeValue(NodeSelection selection, AVData data, NodeListPicker listPicker)  {
		// Nodes before the first one with a matching item are skipped, so unmatched leading nodes
		// leave specified and unique untouched. Example: if nodes A, B, C match none, X, X, the
		// value comes from X and specified and unique are true; if they match X, X, Y, unique is
		// false.
		boolean bFound = false;
		this.selection = selection;
		this.data = data;
		if (listPicker != null) {
	    	this.nodeList = listPicker.pickup(selection);
	    	if (nodeList != null) {
				int nLength = this.nodeList.getLength();
	    		for (int nIndex = 0; nIndex < nLength; nIndex++) {
	    			Node node = this.nodeList.item(nIndex);
				    if (!bFound) {
		    			this.selectionItem = findItem(data, node);
		    			if (this.selectionItem != null) {
					        this.value = this.selectionItem.getValue();
		    	    	    specified = true;
		            		unique = true;
		            		bFound = true;
		    			}
					} else {
	    	    	    // Compared by identity; a later node with no match gives null, which also
	    	    	    // clears unique and ends the scan.
	    	    	    unique = (this.selectionItem == findItem(data, node));
				        if (!unique)
				        	break;
				    }
				}
			}
		}
	}
	/**
	 * Returns the first available NodeNameItem in the data's items that matches the node, or null
	 * when data is not an AVSelectComponent or nothing matches.
	 */
	public static NodeNameItem findItem(AVData data, Node node) {
		NodeNameItem item = null;
	    AVValueItem items[] = null;
	    if (data != null && data instanceof AVSelectComponent) {
	    	items = ((AVSelectComponent)data).getItems();
	    	if (items != null) {
	    		for (int nIndex = 0; nIndex < items.length; nIndex++) {
	    			if (items[nIndex] != null && items[nIndex] instanceof NodeNameItem) {
	    				NodeNameItem	nameItem = (NodeNameItem)items[nIndex];
				        if (nameItem.isAvailable() && nameItem.matches(node)) {
		    				item = nameItem;
			    			break;
				        }
	    			}
	    		}
	    	}
	    }
	    return item;
	}
	public int getSelectionIndex() {
		int index = -1;
	    AVValueItem items[] = null;
	    if (selection != null && data != null && data instanceof AVSelectComponent) {
	    	items = ((AVSelectComponent)data).getItems();
	    	if (items != null) {
	    		for (int nIndex = 0; nIndex < items.length; nIndex++) {
	    			// Identity check, so only the exact item stored by the constructor counts; the
	    			// result stays -1 when nothing was found.
	    			if (items[nIndex].isAvailable() && items[nIndex] == this.selectionItem) {
	    				index = nIndex;
	    				break;
	    			}
	    		}
	    	}
	    }
	    return index;
	}
	public NodeNameItem getSelectionItem()	{
		return selectionItem;
	}
	public NodeList getTargetNodeList()	{
		return nodeList;
	}
	public String getValue()	{
		return value;
	}
	public boolean isSpecified() {
		return specified;
	}
	public boolean isUnique() {
		return unique;
	}
}
