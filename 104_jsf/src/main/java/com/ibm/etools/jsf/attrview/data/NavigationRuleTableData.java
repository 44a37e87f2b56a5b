/*
 * Stores the node list picked from the current selection so getNodeList can return it later.
 * update fills the list only when the selection is a NodeSelection and the page is an HTMLPage
 * that gives a picker for this table's tag names. In every other case the earlier list stays.
 */
package com.ibm.etools.jsf.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NavigationRuleTableData extends JsfTableData {
	
	/**
	 * Set only by update, so it keeps its last value (null at first) when update returns early or
	 * finds no picker.
	 */
	private NodeList nodeList;

	public NavigationRuleTableData(AVPage page, String[] tagNames,
			String propName) {
		super(page, tagNames, propName);
	}

	protected NodeList findNodeList(Node nodeFirst) {
		return null;
	}

	protected Node findParentNode(Node nd) {
		return null;
	}

	protected Object[] getItems(Node nd) {
		return null;
	}

	protected void update(AVSelection selection) {
		if (selection == null)
			return;
		if (!(selection instanceof NodeSelection)) return;
		if (page == null || !(page instanceof HTMLPage)) return;
		// The picker is looked up on each call using the tag names given to the constructor.
		NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(getTagNames());
		if (picker != null) nodeList = picker.pickup((NodeSelection)selection);
	}

	public NodeList getNodeList() {
		return nodeList;
	}
}
