/*
 * Checks a size value typed for a free-layout cell. It copies the first selected node's
 * table-offset rectangle with the new number as its width or height. FreeLayoutSupportUtil then
 * decides whether the cell may be resized to that rectangle.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutCellValidator extends FreeLayoutValidator {
	public FreeLayoutCellValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}
	
	public FreeLayoutCellValidator() {
	}	
	
	protected boolean isFreeLayoutValueOK() {
		NodeList nl = nodeList;
		// With no nodes there is nothing to check, so the value passes.
		if(nl == null || nl.getLength() <= 0)
			return true;
		Node node = nl.item(0);
		if(node == null)
			return true;
		
		Rectangle currentRect = FreeLayoutSupportUtil.getTblOffsetRectangle(node);
		Rectangle rect = null;
		String attrName = getAttributeName();
		int val = AVNumberPart.parseInteger(getValue(),0);
		// Only the matching dimension changes. For example, current (10,20,100,50) with a width of
		// 80 tests (10,20,80,50), and a height of 40 tests (10,20,100,40).
		if(attrName.equalsIgnoreCase("width")) {
			rect = new Rectangle(currentRect.x,currentRect.y,val,currentRect.height);
		} else if(attrName.equalsIgnoreCase("height")) {
			rect = new Rectangle(currentRect.x,currentRect.y,currentRect.width,val);
		} 
		// For any other attribute name rect stays null and the value is accepted.
		if(rect != null && !FreeLayoutSupportUtil.isResizableCellRect(node,rect))
			return false;

		return true;
	}
}
