/*
 * Writes saved datetime attribute values back onto the command's target nodes. Each target is
 * matched by identity against the stored node list, and its value is taken from the same index of
 * the parallel datetime list.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Restores the datetime attribute values of the target nodes from the
 * given lists of nodes and datetime values.
 */
public class RestoreDocumentHistoryDatetimeCommand extends StructureCommand {

	private List nodeList;
	private List datetimeList;
	
	public RestoreDocumentHistoryDatetimeCommand(AVData data, NodeListPicker picker, List nodeList, List datetimeList) {
		super(data, picker);
		this.nodeList = nodeList;
		this.datetimeList = datetimeList;
	}

	protected void doExecute() {
		
		Range range = getRange();
		Node focus = getFocusedNode();
		
		// This local list shadows the nodeList field; getDatetime reads the field, not this list.
		NodeList nodeList = getTargetNodeList();
		if(nodeList == null) {
			return;
		}
		
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);
			String datetime = getDatetime(node);
			// Targets with no matching stored node, or no value at that index, keep their current
			// attribute.
			if (datetime != null) {
				updateAttribute((Element)node, "datetime", datetime);
			}
		}
		
		setRange(range, focus);
	}

	/**
	 * Example: with stored nodes [a, b] and datetimes ["x"], a yields "x", while b's index 1 is
	 * past the end of the datetime list, so b gets null.
	 */
	private String getDatetime(Node node) {
		if (nodeList != null) {
			int size = nodeList.size();
			for (int i = 0; i < size; i++) {
				if (node == nodeList.get(i)) {
					return datetimeList != null && i < datetimeList.size() ? (String)datetimeList.get(i) : null;
				}
			}
		}
		return null;
	}
	
}
