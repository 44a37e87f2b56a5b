/*
 * Presents table alignment as one select list that mixes two mechanisms, plus an automatic entry
 * with a null value. One mechanism wraps the table in a DIV with an align value (DIV.left,
 * DIV.center, DIV.right); the other uses the table's own align attribute (left, right). Only
 * listed values are accepted, which the constructor enforces with a list validator seeded with
 * these items and with a TableAlignValidator. update reads the first target node, and
 * findSelectedValue maps its markup back to one of these item values, climbing to the parent when
 * a table has no align.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.validator.TableAlignValidator;

import org.w3c.dom.Node;

public class TableAlignData extends SelectData {
	/**
	 * These are item values, not attribute text; findSelectedValue produces them from a DIV's
	 * align attribute or from a CENTER element.
	 */
	private final static String DIV_LEFT = "DIV.left";//$NON-NLS-1$
	private final static String DIV_CENTER = "DIV.center";//$NON-NLS-1$
	private final static String DIV_RIGHT = "DIV.right";//$NON-NLS-1$
	private ListItemsValidator listItemsValidator;
	
	public TableAlignData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
		
		// do not accept values not listed
		listItemsValidator = new ListItemsValidator();
		addValidatorFirst(listItemsValidator);
		// The list validator receives its own fresh array from getInitItems rather than the array
		// already set as items.
		listItemsValidator.setListValues(getInitItems());
		addValidatorFirst(new TableAlignValidator());
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[6];
		// The null value at index 0 is the automatic entry; when findSelectedValue finds nothing,
		// update sets a null value and marks it unspecified.
		items[0] = new ValueItem(ResourceHandler._UI_ValueItem_Auto, null, isIgnoreCase());
		items[1] = new ValueItem(ResourceHandler._UI_ValueItem_AlignLeft, DIV_LEFT, isIgnoreCase());
		items[2] = new ValueItem(ResourceHandler._UI_ValueItem_Center, DIV_CENTER, isIgnoreCase());
		items[3] = new ValueItem(ResourceHandler._UI_ValueItem_AlignRight, DIV_RIGHT, isIgnoreCase());
		items[4] = new ValueItem(ResourceHandler._UI_ValueItem_Left, "left", isIgnoreCase());
		items[5] = new ValueItem(ResourceHandler._UI_ValueItem_Right, "right", isIgnoreCase());
		return items;
	}
	
	/**
	 * Returns the item value that matches a node's alignment, or null. Examples: a DIV with
	 * align="Center" gives "DIV.center", and so does a CENTER element; a TABLE with align="RIGHT"
	 * gives "right". A TABLE without align defers to its parent, so a table directly inside a DIV
	 * with align="left" gives "DIV.left". Other element names give null.
	 */
	private String findSelectedValue(Node node) {
		if (node == null)
			return null;
		String name = node.getNodeName();
		// Element names and align values are compared ignoring case, so "div" and "DIV" both
		// match.
		if (name.equalsIgnoreCase("DIV")) {
			String align = AttributeDataUtil.getAttributeValue(node, "align"); //$NON-NLS-1$
			if (align != null) {
				if (align.equalsIgnoreCase("left"))//$NON-NLS-1$
					return DIV_LEFT;
				else
					if (align.equalsIgnoreCase("right"))//$NON-NLS-1$
						return DIV_RIGHT;
					else
						if (align.equalsIgnoreCase("center"))//$NON-NLS-1$
							return DIV_CENTER;
			}
		}
		else
		if (name.equalsIgnoreCase("CENTER"))//$NON-NLS-1$
			return DIV_CENTER;
		else
		if (name.equalsIgnoreCase("TABLE")) {//$NON-NLS-1$
			String align = AttributeDataUtil.getAttributeValue(node, "align");//$NON-NLS-1$
			if (align != null) {
				if (align.equalsIgnoreCase("left"))//$NON-NLS-1$
					return "left";//$NON-NLS-1$ 
				else
					if (align.equalsIgnoreCase("right"))//$NON-NLS-1$
						return "right";//$NON-NLS-1$ 
					else {
						AVValueItem[] items = getInitItems();
						for (int i = 6; i < items.length; i++) {
							if (align.equalsIgnoreCase(items[i].getValue())) {
								return items[i].getValue();
							}
						}
						return null;
					}
			} else
				//no align attribute for table, using parent's
				return findSelectedValue(node.getParentNode());				
		}
		return null;
	}
	/**
	 * Updates this attribute data by node selection.
	 * @param sel
	 */
	protected void update(AVSelection sel) {
		// Selections that are not node selections, and pages that are not HTML pages, leave the
		// current value untouched.
		if ((sel == null) || !(sel instanceof NodeSelection))
			return;
		if (page == null || !(page instanceof HTMLPage))
			return;
			
		// The tester routes each item comparison through this instance's compareValue.
		AttributeValue attrValue = new AttributeValue((NodeSelection)sel, getAttributeName(), ((HTMLPage)page).getNodeListPicker(this), new AVValueTester() {
			public boolean test(String myValue, String itemValue) {
				return TableAlignData.this.compareValue(myValue, itemValue);
			}
		});

		setTargetNodeList(attrValue.getTargetNodeList());
		// Only the first target node decides the value, so with several nodes selected the rest
		// are not consulted, and setValueUnique(true) reports the value as shared regardless.
		Node node = attrValue.getTargetNodeList().item(0);		
		String value = findSelectedValue(node);
		setValue(value);
		// A null result marks the value unspecified, which matches the automatic item.
		setValueSpecified(value != null);
		setValueUnique(true);
	}
}
