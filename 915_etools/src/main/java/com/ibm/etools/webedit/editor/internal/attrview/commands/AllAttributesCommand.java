/*
 * Sets or removes one attribute on a list of element nodes. The list is the one given to the
 * constructor, or the one from getTargetNodeList when that is null or empty. Where the content
 * model declares the attribute, a non-empty value sets it and a null or empty value removes it.
 * Where it is not declared, only an attribute the element already has is overwritten. The range
 * and focus read at the start are put back at the end.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.internal.attrview.data.AllAttributesData;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class AllAttributesCommand extends AttributeCommand {
	private NodeList nodeList;
	private String attrName;
	private String value;

	public AllAttributesCommand(AVData data, NodeListPicker p, String atrname, String value){
		this(data, p, null, atrname, value);
	}
	public AllAttributesCommand(AVData data, NodeListPicker p, NodeList ndlList, String atrname, String value){
		super(data, p);
		nodeList = ndlList;
		attrName = atrname;
        this.value = value;
	}
	
	protected void doExecute() {
		if(data == null || !(data instanceof AttributeData) || attrName == null) return;

		Range range = getRange();
		Node focus = getFocusedNode();
		
		// An empty list counts as missing. The field itself is replaced, so a later execution
		// reuses the fetched list if it is non-empty.
		if(nodeList == null || nodeList.getLength() <= 0){
			nodeList = getTargetNodeList();
			if(nodeList == null) return;
		}
		
		Element curElement = null;
		int len = nodeList.getLength();
		Node n;
		for(int i = 0; i < len; i++){
			n = nodeList.item(i);

			if(n != null && n.getNodeType() == Node.ELEMENT_NODE){
				curElement = (Element)n;
				if (AllAttributesData.getCMAttributeDeclaration(n, attrName) != null) {
					if(value != null && value.length() > 0){
						NodeDataAccessor.setAttribute(curElement, attrName, value);
					} else {
						curElement.removeAttribute(attrName);
					}
				}
				else if (curElement.getAttributeNode(attrName) != null) {
					NodeDataAccessor.setAttribute(curElement, attrName, value);
				}
			}
		}
        if (range != null){
            setRange(range, focus);
        }
	}

}
