/*
 * Select data for a link's type that keeps the combo index chosen by the user alongside the
 * attribute value. setValue records that index and compareValue checks a select component against
 * it. getSelectionIndex maps the current value back to an index through findSelection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.utils.URLUtil;

public class LinkTypeData extends SelectData {
	/**
	 * Last index taken from a select component, or -1 when the value came from another kind of
	 * part.
	 */
	private int selectionIndex;
	public LinkTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		setItems(getInitItems());
	}

	protected boolean compareValue(AVPart part) {
		if(part != null && part instanceof AVSelectComponent) {
			if(selectionIndex == ((AVSelectComponent)part).getSelectionIndex()) {
				return true;
			} else {
				return false;
			}
		}
		return super.compareValue(part);
	}
	/**
	 * First tries the available initial items in order. If none matches, the URLUtil scheme type
	 * is returned as the index.
	 */
	private int findSelection(String value) {
		AVValueItem[] items = getInitItems();
		if(items != null) {
			for(int i = 0; i < items.length; i++) {
				if(items[i].isAvailable() && items[i].matches(value)) {
					return i;
				}
			}
		}
		int type = URLUtil.getSchemeType(value);
		if(URLUtil.hasScheme(value) && "file".equalsIgnoreCase(URLUtil.getSchemeString(value))) { //$NON-NLS-1$
			return type;
		}
		// A plain file value keeps the user's earlier choice of the others entry, so the value
		// alone does not undo that pick. An explicit file: scheme returns before reaching this
		// check.
		if(type == URLUtil.TYPE_FILE && selectionIndex == URLUtil.TYPE_OTHERS) {
			return selectionIndex;
		}
		return type;
	}
	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[5];
		items[0] = new ValueItem(ResourceHandler._UI_LITD_0, "", isIgnoreCase()); //$NON-NLS-1$
		items[1] = new ValueItem(ResourceHandler._UI_LITD_1, "http://", isIgnoreCase()); //$NON-NLS-1$
		items[2] = new ValueItem(ResourceHandler._UI_LITD_3, "ftp://", isIgnoreCase()); //$NON-NLS-1$
		items[3] = new ValueItem(ResourceHandler._UI_LITD_5, "mailto:", isIgnoreCase()); //$NON-NLS-1$
		items[4] = new ValueItem(ResourceHandler._UI_LITD_7, "", isIgnoreCase()); //$NON-NLS-1$
		return items;
	}
	public int getSelectionIndex() {
		return findSelection(getValue());
	}
	protected void setValue(AVPart part) {
		super.setValue(part);
		if(part instanceof AVSelectComponent) {
			selectionIndex = ((AVSelectComponent)part).getSelectionIndex();
		} else {
			selectionIndex = -1;
		}
	}
}
