/*
 * Renames each target element to newTagName with ChangeTag, which returns the element that
 * replaces it. The optional NamedValue list is then applied to each replacement. When the focused
 * element is renamed, focus moves to its replacement. The selection is then restored as
 * ChangeTag's node list when there was no range, or as its range otherwise.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTagCommand extends StructureCommand {
    private String newTagName;
    private List attributes;
	public ChangeTagCommand(AVData data, NodeListPicker picker, String newTagName) {
		this(data, picker, newTagName, null);
	}
	public ChangeTagCommand(AVData data, NodeListPicker picker, String newTagName, List attributes) {
		super(data, picker);
		this.newTagName = newTagName;
		this.attributes = attributes;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList targets = getTargetNodeList();
		if (targets == null) {
			return;
		}

		// ChangeTag is built from the range when one exists, otherwise from the target list.
		ChangeTag ctag = (range != null) ? new ChangeTag(range) : new ChangeTag(targets);
		int len = targets.getLength();
		for (int i = 0; i < len; i++) {
			Node node = targets.item(i);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				Element elem = (Element) node;
				// Identity is checked before change, because the element returned afterwards is a
				// different node.
				boolean change_focus = (elem == focus);
				Element ret = ctag.change(elem, newTagName);
				if (attributes != null) {
					int size = attributes.size();
					for (int j = 0; j < size; j++) {
						NamedValue nv = (NamedValue) attributes.get(j);
						updateAttribute(ret, nv);
					}
				}
				if (change_focus) {
					focus = ret;
				}
				
			}
		}
		// With no range, the node list tracked by ChangeTag is used. If that list is null, its
		// range is used instead.
		if (range == null && ctag.getNodeList() != null) {
			setNodeList(ctag.getNodeList());
		} else {
			setRange(ctag.getRange(), focus);
		}
	}
}
