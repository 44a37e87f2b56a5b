package com.ibm.etools.jsf.client.attrview.datas;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The tree tag an ODCTreePart shows: the first node the page picks from the selection.
 */
public class ODCTreeData extends AVData {
	private Node treeNode;

	public ODCTreeData(AVPage page) {
		super(page);
	}

	protected void update(AVSelection selection) {
		treeNode = null;
		if (selection instanceof NodeSelection && page instanceof HTMLPage) {
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList picked = picker != null ? picker.pickup((NodeSelection) selection) : null;
			if (picked != null && picked.getLength() > 0)
				treeNode = picked.item(0);
		}
		setValueSpecified(treeNode != null);
	}

	public Node getTreeNode() {
		return treeNode;
	}
}
