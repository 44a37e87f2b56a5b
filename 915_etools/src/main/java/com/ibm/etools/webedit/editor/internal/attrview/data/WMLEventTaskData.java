/*
 * Resolves which WML task (go, prev, refresh or noop) applies to the selected node, for a
 * selection control offering those four names. update takes the first node the page's picker
 * yields. For an onevent or do element, it looks for the first child whose name matches an
 * available item. For any other node it uses that node's own name. existTask is reset at the start
 * of each node-selection update and records whether a value was set.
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

public class WMLEventTaskData extends SelectData {
	/**
	 * True when the latest update chose a value, either a matching child of onevent or do, or the
	 * first node's own name.
	 */
	public boolean existTask = false;

	public WMLEventTaskData(AVPage page, String[] tagNames, String attributeName) {
		super(page, tagNames, attributeName, null);
		setItems(getInitItems());
	}

	/* taskの存在確認 */
	private boolean existNode(String value) {
		// Returns true as soon as an available item matches the name; null items give false.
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
		// The array is NodeNameItem[], so every NodeItem stored must be a NodeNameItem subtype or
		// storing it fails at runtime.
		AVValueItem[] items = new NodeNameItem[4];
		items[0] = new NodeItem(ResourceHandler._UI_WMETD_0, "go");	//$NON-NLS-1$
		items[1] = new NodeItem(ResourceHandler._UI_WMETD_1, "prev");	//$NON-NLS-1$
		items[2] = new NodeItem(ResourceHandler._UI_WMETD_2, "refresh");	//$NON-NLS-1$
		items[3] = new NodeItem(ResourceHandler._UI_WMETD_3, "noop");	//$NON-NLS-1$
		return items;
	}
	protected void update(AVSelection selection) {
		// Leaves prior value and existTask untouched for a missing or non-node selection.
		if (selection == null || !(selection instanceof NodeSelection)) {
			return;
		}
		existTask = false;
		if (page != null && page instanceof HTMLPage) {
			// Comparison of attribute values goes through compareValue so this data decides
			// equality.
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
			// Both onevent and do are containers whose children are searched for a task name.
			if (value != null && (value.equals("onevent") || value.equals("do"))) {	//$NON-NLS-1$	//$NON-NLS-2$
				/* onevent(do)下にtaskがあれば、taskを選択。なければ、proxy */
				if (node.hasChildNodes()) {
					NodeList nodes = node.getChildNodes();
					for (int iCount = 0; iCount < nodes.getLength(); iCount++) {
						Node nd = nodes.item(iCount);
						value = (nd == null) ? null : nd.getNodeName();
						if (value != null && existNode(value)) {
							setValue(value);
							setValueSpecified(true);
							setValueUnique(true);
							existTask = true;
							break;
						}
						// A non-matching child copies sav's specified and unique flags. The first
						// matching child overrides them and stops the scan. With children [#text,
						// noop] the value becomes "noop" with both flags true.
						setValueSpecified(sav.isSpecified());
						setValueUnique(sav.isUnique());
					}
				}
			} else {
				setValue(value);
				// Unlike the anchor variant, a missing first node gives a null value that is
				// marked unspecified.
				setValueSpecified(value != null);
				setValueUnique(true);
				existTask = true;
			}
		}
	}
}
