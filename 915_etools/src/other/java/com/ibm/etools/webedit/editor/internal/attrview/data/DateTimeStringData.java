/*
 * Shows one half of a combined date-time attribute value, split at the first T. The itemType given
 * at construction, DATE or TIME, chooses which half update shows. The specified and unique flags
 * come straight from the attribute lookup.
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
	private int itemType;
	
	public DateTimeStringData(AVPage page, String[] targetNodeNames, String attrName, int itemType) {
		super(page, targetNodeNames, attrName, false);
		this.itemType = itemType;
	}
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection &&
			page != null && page instanceof HTMLPage) {
			AttributeValue value = new AttributeValue((NodeSelection)selection, getAttributeName(), ((HTMLPage)page).getNodeListPicker(this),
					new AVValueTester() {
						public boolean test(String attName, String value) {
							return DateTimeStringData.this.compareValue(attName, value);
						}
				}
			);
			setTargetNodeList(value.getTargetNodeList());

			// Reset runs before the new half is set; when there is no target list, no half is set.
			reset();
			if (value.getTargetNodeList() != null) {
				if (itemType == DATE) {
					setValue(parseDate(value.getValue()));
				} else if (itemType == TIME) {
					setValue(parseTime(value.getValue()));
				}
			}
			setValueSpecified(value.isSpecified());
			setValueUnique(value.isUnique());

		} // end if [NodeSelection]
	}
	/**
	 * For aaaTbbb this gives aaa; with no T it gives the whole string; a leading T gives null.
	 */
	private String parseDate(String str) {
		if (str != null) {
			int pos = str.indexOf("T");
			if (pos < 0) {
				return str;
			} else if (pos == 0) {
				return null;
			}
			return str.substring(0, pos);
		}
		return null;
	}
	private String parseTime(String str) {
		if (str != null) {
			int pos = str.indexOf("T");
			// At least two characters must follow the T. In aaaTbb, pos 3 is below 6-2=4, so bb is
			// returned. In aaaTb, pos 3 is not below 5-2=3, so null is returned.
			if (pos < 0 || pos >= str.length()-2) {
				return null;
			}
			return str.substring(pos+1);
		}
		return null;
	}
}
