/*
 * Offers input IDs as choices for a label's target attribute. The IDs are held by one shared
 * collector instance. Each update feeds it the picked target nodes and rebuilds the items from
 * what it holds, before the base update sets the value. The constructor also loads items from the
 * collector's current contents, which may come from an earlier update.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.collector.InputIDCollector;

import org.w3c.dom.NodeList;

public class LabelData extends SelectData {
	public LabelData(AVPage page, String[] targetNodeNames, String attrName) {
		super(page, targetNodeNames, attrName, null, true, false);
		
		setItems(getInitItems());
	}
	protected InputIDCollector getCollector() {
		return InputIDCollector.getInstance();
	}
	protected AVValueItem[] getInitItems() {
		InputIDCollector collector = getCollector();
		if (collector != null) {
			String[] inputIDs = collector.getInputIDs();
			if (inputIDs != null && inputIDs.length > 0) {
				int count = inputIDs.length;
				AVValueItem[] items = new AVValueItem[count];
				for (int i = 0; i < count; i++) {
					items[i] = new ValueItem(inputIDs[i], inputIDs[i], isIgnoreCase());
				}
				return items;
			}
		}
		// Returns an empty array, not null, when there are no IDs.
		return new AVValueItem[0];
	}
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			InputIDCollector collector = getCollector();
			if (collector != null) {
				NodeSelection sel = (NodeSelection)selection;
				NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
				NodeList targetNodeList = picker.pickup(sel);
				// When the picker finds no target nodes, the raw selected nodes are handed to the
				// collector instead.
				if (targetNodeList != null && targetNodeList.getLength() > 0) {
					collector.collect(targetNodeList);
				} else {
					collector.collect(sel.getNodeList());
				}
			}
			AVValueItem[] items = getInitItems();
			setItems(items);
		}
		// Runs for every selection, after the items are refreshed.
		super.update(selection);
	}
}
