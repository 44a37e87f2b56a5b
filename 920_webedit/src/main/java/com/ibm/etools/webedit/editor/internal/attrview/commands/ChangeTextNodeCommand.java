/*
 * Replaces the text content of each target element with the data's value through a
 * PropertyCommandAgent. The final selection is read back from the agent, not taken from the values
 * captured before the edits.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTextNodeCommand extends StructureCommand {
	public ChangeTextNodeCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	protected void doExecute() {
		if (data == null) {
			return;
		}

		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList targets = getTargetNodeList();
		if (targets == null) {
			return;
		}

		// The agent starts from the pre-edit range and focus. Those values are not reused
		// directly; the agent's own values are used at the end.
		PropertyCommandAgent agent = new PropertyCommandAgent(range, focus);
		int len = targets.getLength();
		for (int i = 0; i < len; i++) {
			Node node = targets.item(i);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				agent.changeText((Element) node, data.getValue());
			}
		}
		setRange(agent.getRange(), agent.getFocusedNode());
	}
}
