/*
 * Replaces the text of every comment node in the base node list with the data's value, then
 * restores the range and focus read before the edit.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeCommentCommand extends StructureCommand {
	public ChangeCommentCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	protected void doExecute() {
		if (data == null) {
			return;
		}

		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList targets = getBaseNodeList();
		if (targets == null) {
			return;
		}

		int len = targets.getLength();
		for (int i = 0; i < len; i++) {
			Node node = targets.item(i);
			// Nodes that are not Comment instances are passed over.
			if (node != null && node instanceof Comment) {
				// A null value is written as an empty string, so the comment is emptied rather
				// than given null.
				NodeDataAccessor.setCommentData((Comment) node, data.getValue() != null ? data.getValue() : "");
			}
		}
		if (range != null) {
			setRange(range, focus);
		}
	}
}
