/*
 * Checks a position value typed for a free-layout cell. It copies the first selected node's
 * table-offset rectangle, putting the new number in place of x for "width" or y for "height".
 * FreeLayoutSupportUtil then decides whether the cell may take that rectangle.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutCellPosValidator extends FreeLayoutValidator {
	public FreeLayoutCellPosValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}
	
	public FreeLayoutCellPosValidator() {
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
		// An attribute named width replaces x and one named height replaces y. For example,
		// current (10,20,100,50) with a width of 30 tests (30,20,100,50).
		if(attrName.equalsIgnoreCase("width")) {
			rect = new Rectangle(val,currentRect.y,currentRect.width,currentRect.height);
		} else if(attrName.equalsIgnoreCase("height")) {
			rect = new Rectangle(currentRect.x,val,currentRect.width,currentRect.height);
		} 
		// For any other attribute name rect stays null and the value is accepted.
		if(rect != null && !FreeLayoutSupportUtil.isResizableCellRect(node,rect))
			return false;

		return true;
	}
}
