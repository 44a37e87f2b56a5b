/*
 * Supplies one attribute-view field with either the date part or the time part of a single
 * attribute value that holds both, split at the first "T". On each update from a node selection on
 * an HTML page, it builds an AttributeValue for the attribute and stores the target nodes. It then
 * sets the value and the specified and unique flags. The itemType chosen at construction decides
 * which part is shown.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class DateTimeStringData extends AttributeData implements AVStringComponent {
	public static final int DATE = 1;
	public static final int TIME = 2;

	/**
	 * Holds DATE or TIME; any other number leaves the value unset by update.
	 */
	private int itemType;

	/**
	 * コンストラクタ
	 * @param page
	 * @param tagname
	 * @param attrName
	 * @param type - DATE or TIME
	 */
	public DateTimeStringData(AVPage page, String[] tagname, String attrName, int type) {
		super(page, tagname, attrName, false);
		itemType = type;
	}


	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			if(page != null && page instanceof HTMLPage) {				
				// Value comparison across the selected nodes goes through this class's
				// compareValue, wrapped in an AVValueTester.
				AttributeValue attrval = new AttributeValue((NodeSelection) selection, getAttributeName(), ((HTMLPage) page).getNodeListPicker(this), new AVValueTester() {
					public boolean test(String value1, String value2) {
						return compareValue(value1, value2);
					}
				});
				setTargetNodeList(attrval.getTargetNodeList());
				reset();
				// With no target nodes the value is not set here, so it stays as reset() left it.
				if (attrval.getTargetNodeList() != null) {
					if(itemType == DATE) {
						setValue(parseDate(attrval.getValue()));
					}
					else if(itemType == TIME) {
						setValue(parseTime(attrval.getValue()));
					}
				}
				setValueSpecified(attrval.isSpecified());
				setValueUnique(attrval.isUnique());				
			}
		}
	}


	// date part before the "T" separator
	private String parseDate(String dateTime) {
		if(dateTime != null) {
			// Only the first "T" counts, so "aTbTc" yields date "a".
			int i = dateTime.indexOf("T");
			if(i < 0) {
				return dateTime;
			}
			else if(i == 0) {
				// A value that starts with "T" has no date part.
				return null;
			}
			else {
				return dateTime.substring(0, i);
			}
		}
		return null;
	}
	
	// time part after the "T" separator
	private String parseTime(String dateTime) {
		if(dateTime != null) {
			int i = dateTime.indexOf("T");
			if(i < 0) {
				return null;
			}
			else if(i >= dateTime.length()- 2) {
				return null;
			}
			else {
				return dateTime.substring(i + 1);
			}
		}
		return null;
	}
}
