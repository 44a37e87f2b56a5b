/*
 * Holds a numeric table property for free layout, preferring the element's inline style to the
 * attribute value. FreeLayoutTableValidator is added ahead of the inherited validators. Numeric
 * strings compare as integers. update reads only from the first target node.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.commands.style.StyleUtility;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.data.NumberData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;
import com.ibm.etools.webedit.editor.internal.attrview.validator.FreeLayoutTableValidator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutTableData extends NumberData {

	public FreeLayoutTableData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
		addValidatorFirst(new FreeLayoutTableValidator());
	}

	/**
	 * @see NumberData#compareValue(String, String)
	 */
	public boolean compareValue(String value1, String value2) {
		// Numeric strings are equal when AVNumberPart.parseInteger gives the same integer for
		// both; any other pair falls to NumberData.
		if (isNumber(value1) && isNumber(value2)) {
			if (AVNumberPart.parseInteger(value1, 0) == AVNumberPart.parseInteger(value2, 0)) {
				return true;
			} else {
				return false;
			}
		}
		return super.compareValue(value1,value2);
	}
	
	private static boolean isNumber(String value) {		
		return ValidationUtil.isNumber(value);
	}
	
	protected void update(AVSelection selection) {
		if (selection == null || !(selection instanceof NodeSelection)) return;
		if (page == null || !(page instanceof HTMLPage)) return;
		
		AttributeValue value = new AttributeValue((NodeSelection)selection, getAttributeName(), 
		((HTMLPage)page).getNodeListPicker(this),
		new AVValueTester() {
			public boolean test(String value, String value2) {
				return compareValue(value, value2);
			}
		});
		NodeList target = value.getTargetNodeList();
		setTargetNodeList(target);
		// Only the first target node is read; with no node, or a non-element, the state stays as
		// reset left it.
		Node node = (target != null && target.getLength() > 0) ? target.item(0) : null;
		reset();
		
		if (node != null && node instanceof Element) {
			// An inline style property with the attribute's name takes priority over the attribute
			// itself.
			if (StyleUtility.getInstance().getInlineStyle((Element)node,getAttributeName())!=null) {
				String val = StyleUtility.getInstance().getInlineStyle((Element)node,getAttributeName());
				// Drops the last two characters, so "120px" would become "120"; the style value
				// must be at least two characters long.
				val = (val!=null) ?val.substring(0, val.length()-2):null;
				setValue(val);
				setValueSpecified(val != null);
				setValueUnique(true);
				
			} else {
				// Otherwise the value and the specified and unique flags come straight from
				// AttributeValue.
				setValue(value.getValue());
				setValueSpecified(value.isSpecified());
				setValueUnique(value.isUnique());
			}
		}
	}
}
