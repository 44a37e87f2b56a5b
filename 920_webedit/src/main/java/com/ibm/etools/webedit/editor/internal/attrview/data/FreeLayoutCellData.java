/*
 * Holds the number shown for one free-layout cell field, Top, Left, Width or Height as chosen by
 * itemName. The value is read from the cell's geometry, not from an attribute. The constructor
 * attaches a position or size validator by item name. update fills the value and an offset from
 * the first target node. compareValue makes numeric strings compare as integers.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.data.NumberData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;
import com.ibm.etools.webedit.editor.internal.attrview.validator.FreeLayoutCellPosValidator;
import com.ibm.etools.webedit.editor.internal.attrview.validator.FreeLayoutCellValidator;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutCellData extends NumberData {

	private String itemName;
	
	/**
	 * For Top or Left, the difference between the cell's local coordinate and its table offset
	 * coordinate; it is 0 for Width or Height and after reset.
	 */
	private int offset;

	public FreeLayoutCellData(AVPage page, String[] tagNames, String attrName, String itemName) {
		super(page, tagNames, attrName);
		this.itemName = itemName;
		if(itemName!=null){
			// Names match ignoring case; any other itemName, or null, gets no extra validator.
			if(itemName.equalsIgnoreCase("Top")|| itemName.equalsIgnoreCase("Left")) { //$NON-NLS-1$ //$NON-NLS-2$
				addValidatorFirst(new FreeLayoutCellPosValidator());
			}
			else if(itemName.equalsIgnoreCase("Width")|| itemName.equalsIgnoreCase("Height")) { //$NON-NLS-1$ //$NON-NLS-2$
				addValidatorFirst(new FreeLayoutCellValidator());
			}
		}
	}

	/**
	 * @see NumberData#compareValue(String, String)
	 */
	public boolean compareValue(String value1, String value2) {
		// When both strings pass ValidationUtil.isNumber, they are compared by the integers
		// AVNumberPart.parseInteger returns; otherwise the NumberData comparison applies.
		if (isNumber(value1) && isNumber(value2)) {
			if (AVNumberPart.parseInteger(value1, 0)== AVNumberPart.parseInteger(value2, 0)) {
				return true;
			} else {
				return false;
			}
		}
		return super.compareValue(value1,value2);
	}
	public int getOffset() {
		return offset;
	}
	private static boolean isNumber(String value) {		
		return ValidationUtil.isNumber(value);
	}
	public void reset() {
		super.reset();
		offset = 0;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	protected void update(AVSelection selection) {
		if (selection == null || !(selection instanceof NodeSelection)) return;
		if (page == null || !(page instanceof HTMLPage)) return;
		
		// AttributeValue is used here only for its target node list; the value shown comes from
		// the node's rectangle.
		AttributeValue value = new AttributeValue((NodeSelection)selection, getAttributeName(), 
		((HTMLPage)page).getNodeListPicker(this),
		new AVValueTester() {
			public boolean test(String value, String value2) {
				return compareValue(value, value2);
			}
		});
		NodeList target = value.getTargetNodeList();
		setTargetNodeList(target);
		Node node = (target != null && target.getLength() > 0) ? target.item(0) : null;
		// reset clears offset before it is recomputed below.
		reset();
		String val = null;
		if (node != null && itemName != null) {
			Rectangle rect = FreeLayoutSupportUtil.getTblOffsetRectangle(node);
			if (itemName.equalsIgnoreCase("Top")) { //$NON-NLS-1$
				val = String.valueOf(rect.y);
				// Example: a table offset y of 40 and a local y of 55 give the value "40" and an
				// offset of 15.
				setOffset(FreeLayoutSupportUtil.getLocalRectangle(node,rect).y-rect.y);
			} else if (itemName.equalsIgnoreCase("Left")) { //$NON-NLS-1$
				val = String.valueOf(rect.x);
				setOffset(FreeLayoutSupportUtil.getLocalRectangle(node,rect).x-rect.x);
			} else if (itemName.equalsIgnoreCase("Width")) { //$NON-NLS-1$
				val = String.valueOf(rect.width);
				setOffset(0);
			} else if (itemName.equalsIgnoreCase("Height")) { //$NON-NLS-1$
				val = String.valueOf(rect.height);
				setOffset(0);
			}
		}
		// val stays null, leaving the value unspecified, when there is no target node or itemName
		// matches none of the four names; only the first node is read, so the value is always
		// marked unique.
		setValue(val);
		setValueSpecified(val != null);
		setValueUnique(true);
	}
}
