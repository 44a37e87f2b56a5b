/*
 * Resolves which WML task (go, prev or refresh) applies to the selected node, for a selection
 * control offering those three names. update takes the first target node that the page's node list
 * picker yields. If that node is an anchor, the value is the name of its first child that matches
 * an available item. Otherwise the first node's own name becomes the value. existTask is cleared
 * at the start of each node-selection update and set only when a value is chosen.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WMLAnchorTypeData extends SelectData {
	/**
	 * True after the latest update picked a task name or took the first node's own name; false
	 * when an anchor had no matching child.
	 */
	public boolean existTask = false;

	public WMLAnchorTypeData(AVPage page, String[] tagNames, String attributeName) {
		super(page, tagNames, attributeName, null);
		setItems(getInitItems());
	}

	/* taskの存在確認 */
	private boolean existNode(String value) {
		// Checks whether any available item matches the name; with no items it returns false.
		AVValueItem[] items = getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].isAvailable() && items[i].matches(value)) {
					return true;
				}
			}
			return false;
		} else
			return false;
	}

	protected AVValueItem[] getInitItems() {
		// The array's runtime type is NodeNameItem[], so each element stored must be a
		// NodeNameItem or an ArrayStoreException is thrown.
		AVValueItem[] items = new NodeNameItem[3];
		items[0] = new NodeItem(ResourceHandler._UI_ATD_0, "go");	//$NON-NLS-1$
		items[1] = new NodeItem(ResourceHandler._UI_ATD_1, "prev");	//$NON-NLS-1$
		items[2] = new NodeItem(ResourceHandler._UI_ATD_2, "refresh");	//$NON-NLS-1$
		return items;
	}
	protected void update(AVSelection selection) {
		// Returns before existTask is reset, so a non-node selection leaves the previous state in
		// place.
		if (selection == null || !(selection instanceof NodeSelection)) {
			return;
		}
		existTask = false;
		if (page != null && page instanceof HTMLPage) {
			// The tester delegates to compareValue, so matching follows this data's own comparison
			// rules.
			AttributeValue sav = new AttributeValue((NodeSelection) selection, getAttributeName(), ((HTMLPage) page).getNodeListPicker(this), new AVValueTester() {
				public boolean test(String value, String value2) {
					return compareValue(value, value2);
				}
			});
			/* taskノードの確認 */
			NodeList nodeList = sav.getTargetNodeList();
			setTargetNodeList(nodeList);
			Node node;
			if (nodeList == null || nodeList.getLength(	) <= 0) {
				node = null;
			} else {
				node = nodeList.item(0);
			}
			String value = (node == null) ? null : node.getNodeName();
			// Only an anchor is searched for child tasks; any other first node is treated as the
			// task itself.
			if (value != null && value.equals("anchor")) {	//$NON-NLS-1$
				/* anchor下にtaskがあれば、taskを選択し、なければ、proxy */
				if (node.hasChildNodes()) {
					NodeList nodes = node.getChildNodes();
					for (int iCount = 0; iCount < nodes.getLength(); iCount++) {
						Node nd = nodes.item(iCount);
						value = (nd == null) ? null : nd.getNodeName();
						if (value != null) {
							if (existNode(value)) {
								setValue(value);
								setValueSpecified(true);
								setValueUnique(true);
								existTask = true;
								break;
							}
						}
						// Each child that does not match resets specified and unique from sav, and
						// a later match overrides them. For children [#text, go], #text applies
						// sav's flags, then go sets the value "go" and breaks. An anchor with no
						// children changes nothing.
						setValueSpecified(sav.isSpecified());
						setValueUnique(sav.isUnique());
					}
				}
			} else {
				// With an empty node list the value here is null, yet it is still marked specified
				// and existTask becomes true.
				setValue(value);
				setValueSpecified(true);
				setValueUnique(true);
				existTask = true;
			}
		}
	}
}
