/*
 * Fills a selectable list with label names gathered from the first selected node, after the base
 * class has done its normal update.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.utils.CollectionUtil;

import org.w3c.dom.NodeList;

public class AnchorListData extends SelectData {
	public AnchorListData(AVPage page, String[] targetNodeNames, String attrName) {
		super(page, targetNodeNames, attrName, null, false);
	}
	protected void update(AVSelection selection) {
		super.update(selection);
		
		if (selection != null && selection instanceof NodeSelection) {
			NodeList nodeList = ((NodeSelection)selection).getNodeList();
			if (nodeList != null && nodeList.getLength() > 0) {
				// Only the first node counts; an empty or missing node list leaves the previous
				// items in place.
				String[] labels = CollectionUtil.collectLabelname(nodeList.item(0));
				if (labels != null) {
					AVValueItem[] items = new AVValueItem[labels.length];
					for(int i = 0; i < labels.length; i++) {
						// Each label serves as both the shown title and the stored value.
						items[i] = new ValueItem(labels[i], labels[i], isIgnoreCase());
					}
					setItems(items);
				} else {
					// When there are no labels, the list is cleared instead of keeping stale
					// entries.
					setItems(null);
				}
			} // end if
		} // end if
	}
}
