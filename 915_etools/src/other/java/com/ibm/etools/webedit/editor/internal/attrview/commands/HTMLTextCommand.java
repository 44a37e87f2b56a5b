/*
 * Replaces the text of each picked element with the data value, through a PropertyCommandAgent.
 * The agent is seeded with the current range and focus and carries them through each changeText
 * call, and the command then sets the range and focus the agent ends with.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class HTMLTextCommand extends RangeCommand {
	private AVData data;
	private NodeListPicker picker;
	
	public HTMLTextCommand(AVData data, NodeListPicker p) {
		super(""); //$NON-NLS-1$
		this.data = data;
		picker = p;
	}
	
	protected void doExecute() {
		if (picker == null) return;
		if (data == null || !(data instanceof AttributeData))	return;
	
		NodeList targets = picker.pickup((NodeSelection)data.getSelection());
		Range range = getRange();
		Node focus = getFocusedNode();
	
		// The range and focus are read before this check, but nothing changes when the picker
		// returns null.
		if (targets == null) return;
	
		PropertyCommandAgent agent = new PropertyCommandAgent(range, focus);
		for (int i=0; i < targets.getLength(); i++) {
			Node node = targets.item(i);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				agent.changeText((Element)node, data.getValue());
			}
		}
		
		// The range and focus set here come from the agent, not the ones read at the start.
		setRange(agent.getRange(), agent.getFocusedNode());
	}
}
