/*
 * Sets the attribute named by the AttributeData on each element in the target node list to the
 * data's value, then restores the range and focus captured before the edit. Nothing happens when
 * the data is not AttributeData, the attribute name is null or there is no target list.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeAttributeCommand extends AttributeCommand {

	public ChangeAttributeCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	protected void doExecute() {
		if (data == null || !(data instanceof AttributeData)) {
			return;
		}
		String attrName = ((AttributeData) data).getAttributeName();
		if (attrName == null) {
			return;
		}

		// Range and focus are read before any attribute changes so the same selection can be put
		// back afterwards.
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList targets = getTargetNodeList();
		if (targets == null) {
			return;
		}

		int len = targets.getLength();
		for (int i = 0; i < len; i++) {
			Node node = targets.item(i);
			// Null entries and non-element nodes such as text or comments are skipped without
			// stopping the loop.
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				NodeDataAccessor.setAttribute((Element) node, attrName, data.getValue());
			}
		}
		if (range != null) {
			setRange(range, focus);
		}
	}
}
