/*
 * Backs a checkbox showing whether the selected free-layout nodes have a spacer file, using the
 * page's node list picker and FreeLayoutSupportUtil.hasSpacerFile.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutSpacerData extends AttributeData implements AVBooleanComponent {

	public FreeLayoutSpacerData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	/**
	 * Checked whenever any value is set; update stores the empty string as that non-null marker.
	 */
	public boolean getBoolean() {
		return getValue() != null;
	}

	protected void update(AVSelection selection) {
		if (selection == null || !(selection instanceof NodeSelection)) return;
		if (page == null || !(page instanceof HTMLPage)) return;
		
		NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
		NodeList target = picker.pickup((NodeSelection)selection);
		setTargetNodeList(target);
		int nodeLen = target.getLength();
		for(int nodeIndex = 0; nodeIndex < nodeLen; nodeIndex++) {
			Node node = target.item(nodeIndex);
			// The first node decides whether a value is set; each later node without a spacer file
			// marks the value not unique and stops the scan.
			if(nodeIndex == 0) {
				if(FreeLayoutSupportUtil.hasSpacerFile(node)) {
					setValue("");
					setValueSpecified(true);
					setValueUnique(true);
				}
			}
			else {
				if(!FreeLayoutSupportUtil.hasSpacerFile(node)) {
					setValueUnique(false);
					return;
				}
			}
		}
	}
}
