/*
 * Renames every element picked from the selection to the tag name held in the data value, using
 * ChangeTag, and then applies a fixed set of attributes to each replacement. Afterwards ChangeTag
 * supplies either the new node list, when there was no range, or the adjusted range with the
 * focus.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class HTMLChangeTagCommand extends RangeCommand {
	private AVData data;
	private NamedValue[] attributes;
	private NodeListPicker picker;
	
	public HTMLChangeTagCommand(AVData data, NamedValue[] simpleAttributes, NodeListPicker p) {
		super(""); //$NON-NLS-1$
		this.data = data;
		attributes = simpleAttributes;
		picker = p;
	}
	protected void doExecute() {
		if (picker == null) return;
		NodeList nodes = picker.pickup((NodeSelection)data.getSelection());
		if (nodes == null) return;
		
		Range range = getRange();
		Node focus = getFocusedNode();

		// ChangeTag starts from the range when there is one, otherwise from the picked nodes.
		ChangeTag ctag = range != null ? new ChangeTag(range) : new ChangeTag(nodes);
		int size = nodes.getLength();
		for (int i=0 ; i < size; i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element)node;
				// change returns a replacement element, so a focus that pointed at the old element
				// is moved to the new one.
				boolean change_focus = element == focus;
				Element ret = ctag.change(element, data.getValue());
				this.setAttributes(ret);
				if (change_focus) {
					focus = ret;
				}
			}
		}

		// If ChangeTag's node list is null even without a range, ChangeTag's range is set instead.
		if (range == null && ctag.getNodeList() != null) {
			setNodeList(ctag.getNodeList());
		} else {
			setRange(ctag.getRange(), focus);
		}
	}
	/**
	 * Specified attributes are set and unspecified ones are removed, so each listed name ends up
	 * matching the array.
	 */
	private void setAttributes(Element element) {
		if (attributes != null) {
			for (int i=0; i < attributes.length; i++) {
				String attributeName = attributes[i].getName();
				if (attributes[i].isSpecified()) {
					NodeDataAccessor.setAttribute(element, attributeName, attributes[i].getValue());
				} else {
					element.removeAttribute(attributeName);
				}
			}
		}
	}
}
