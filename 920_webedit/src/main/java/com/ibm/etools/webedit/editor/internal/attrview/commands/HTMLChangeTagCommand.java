/*
 * Passes the attribute-view data value to a ChangeTag helper for each element the picker selects,
 * then applies a fixed set of attributes to the element that helper returns. The helper is built
 * from the current range when there is one, otherwise from the picked node list. Afterwards the
 * selection is restored the same way: as the helper's node list when no range existed, else as its
 * range with the focus following the returned element.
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
	/**
	 * Written onto every returned element; a specified entry is set and an unspecified one is
	 * removed.
	 */
	private NamedValue [] attributes;
	private NodeListPicker picker;
	
	public HTMLChangeTagCommand(AVData data,NamedValue [] attributes,NodeListPicker picker){
		super("");
		this.data = data;
		this.attributes = attributes;
		this.picker = picker;
	}

	protected void doExecute(){
		if (picker == null) {
			return;
		}
	
		
		NodeList target = picker.pickup((NodeSelection)data.getSelection());
		if (target == null) {
			return;
		}
		Range range = getRange();
		Node focus  = getFocusedNode();
		ChangeTag ctag = range != null ? new ChangeTag(range) : new ChangeTag(target);
		int size = target.getLength();
		for(int i=0; i<size; i++){
			Node node = target.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE){
				Element element = (Element)node;
				// Tested before the change, because change returns the element now standing in
				// that place, which need not be the same object.
				boolean change_focus = (element==focus);
				Element ret = ctag.change(element,data.getValue());
				setAttributes(ret);
				if (change_focus) {
					focus = ret;
				}
			}
		}
		// If the helper keeps no node list, its range is used even when no range existed at the
		// start.
		if (range == null && ctag.getNodeList() != null) {
			setNodeList(ctag.getNodeList());
		}
		else {
			setRange(ctag.getRange(), focus);
		}
	}

	private void setAttributes(Element element) {
		if(attributes != null){
			for(int i=0;i<attributes.length;i++){
				String attributeName = attributes[i].getName();
				if(attributes[i].isSpecified())
					NodeDataAccessor.setAttribute(element,attributeName,attributes[i].getValue());
				else
					element.removeAttribute(attributeName);
			}
		}
	}
}
