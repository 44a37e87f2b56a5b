/*
 * Removes the legends of each target fieldset. For every legend that
 * FieldSetNodeListPicker.findLegend returns, the node that findLegendParent returns for that
 * legend and fieldset is removed through a PropertyCommandAgent. The selection is then restored
 * from the agent.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FieldSetNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class DeleteLegendCommand extends LegendCommand {
	public DeleteLegendCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList fieldsets = getTargetNodeList();
		if (fieldsets == null) {
			return;
		}

		PropertyCommandAgent agent = new PropertyCommandAgent(range, focus);
		int len = fieldsets.getLength();
		for (int i = 0; i < len; i++) {
			Node fieldset = fieldsets.item(i);
			// A fieldset for which no legend list is returned is skipped.
			NodeList legends = FieldSetNodeListPicker.findLegend(fieldset);
			if (legends != null) {
				for(int j = 0 ; j < legends.getLength() ; j++) {
					// The node removed is the one findLegendParent returns, which need not be the
					// legend element itself.
					Node node = FieldSetNodeListPicker.findLegendParent(legends.item(j), fieldset);
					agent.remove(node);
				}
			}
		}
		setRange(agent.getRange(), agent.getFocusedNode());
	}
}
