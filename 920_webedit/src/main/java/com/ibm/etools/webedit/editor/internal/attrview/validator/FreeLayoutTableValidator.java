/*
 * Checks a width or height typed for a free-layout table. The new number is paired with the
 * table's other current dimension, which is read from its inline style or else from its attribute.
 * FreeLayoutSupportUtil then decides whether the table may take that size.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.webedit.commands.style.StyleUtility;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutTableValidator extends FreeLayoutValidator {
	public FreeLayoutTableValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}
	
	public FreeLayoutTableValidator() {
	}	
	
	protected boolean isFreeLayoutValueOK() {
		NodeList nl = nodeList;
		// With no nodes there is nothing to check, so the value passes.
		if(nl == null || nl.getLength() <= 0)
			return true;
		Node node = nl.item(0);
		if(node == null)
			return true;
		
		String attrName = getAttributeName();
		int val = AVNumberPart.parseInteger(getValue(),0);		
		int width = 0;
		int height = 0;
		// Typing a width of 300 on a table whose inline height is "200px" checks the size 300 by
		// 200.
		if(attrName.equalsIgnoreCase("width")) {
			width = val;
			height = AVNumberPart.parseInteger(getFreeLayoutTableValue(node,"height"),0);
		} else if(attrName.equalsIgnoreCase("height")) {
			width = AVNumberPart.parseInteger(getFreeLayoutTableValue(node,"width"),0);
			height = val;
		} 
		// For any other attribute name both dimensions stay 0, and the check still runs with 0 by
		// 0.
		if(!FreeLayoutSupportUtil.isResizableTableRect(node,width,height))
			return false;

		return true;
	}
	private String getFreeLayoutTableValue(Node node, String attributeName) {
		// Non-element nodes yield null.
		if(node==null || !(node instanceof Element))
			return null;
		String attributeValue = null;
		// An inline style value takes priority over the plain attribute of the same name.
		if(StyleUtility.getInstance().getInlineStyle((Element)node, attributeName)!=null){
			attributeValue= StyleUtility.getInstance().getInlineStyle((Element)node, attributeName);
			// drop the two-character unit suffix of the inline style value
			attributeValue = attributeValue.substring(0,attributeValue.length()-2);
		}
		else{
			// Without an inline style, the attribute value is returned as it stands, with no
			// suffix removed.
			attributeValue= AttributeDataUtil.getAttributeValue(node, attributeName);
		}
		
		return attributeValue;
	}
}
