/*
 * Writes one attribute, named by the AttributeData, onto every element the picker selects, or
 * removes it from each element when no value is specified. Nothing happens without a picker, when
 * data is not AttributeData, or when the picker returns null. Subclasses can change the written
 * value by overriding getAttributeValue.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.ResourceHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLSimpleAttributeCommand extends RangeCommand {
	
	private AVData data;
	private NodeListPicker picker;

	public HTMLSimpleAttributeCommand(AVData data, NodeListPicker picker){
		super(ResourceHandler.COMMAND_Change_attribute_1);
		this.data = data;
		this.picker = picker;
	}

	protected void doExecute(){
		if (picker == null) {
			return;
		}

		if(data!=null && data instanceof com.ibm.etools.webedit.common.attrview.data.AttributeData){
			NodeList target = picker.pickup((NodeSelection)data.getSelection());
			if (target == null) 
				return;
			for(int i=0; i<target.getLength(); i++){
				Node node = target.item(i);
				if(node.getNodeType() == Node.ELEMENT_NODE){
					
					String attrName = ((AttributeData)data).getAttributeName();
					// The name is the same for every node, so a null name skips all of them.
					if(attrName==null)
						continue;

					if(data.isValueSpecified())
					NodeDataAccessor.setAttribute((Element)node,attrName,getAttributeValue(data));
					else
						((Element)node).removeAttribute(attrName);
				}
			}
		}
	}

	/**
	 * Overridable hook for the value written; by default it is the raw data value.
	 */
	protected String getAttributeValue(AVData dt){
		return dt.getValue();
	}
}
