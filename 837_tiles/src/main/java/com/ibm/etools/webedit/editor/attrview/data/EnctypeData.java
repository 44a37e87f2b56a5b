package com.ibm.etools.webedit.editor.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * The enctype of a form: the three content types HTML defines for form submission; another type
 * may be typed.
 */
public class EnctypeData extends SelectData {
	private static final String[] TYPES = {"application/x-www-form-urlencoded", "multipart/form-data", "text/plain"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public EnctypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		AVValueItem[] items = new AVValueItem[TYPES.length];
		for (int i = 0; i < TYPES.length; i++)
			items[i] = new ValueItem(TYPES[i], TYPES[i], isIgnoreCase());
		setItems(items);
	}
}
