package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * The type of a WML do element: the action types WML defines; a device-specific type may be
 * typed.
 */
public class ActionTypeData extends SelectData {
	private static final String[] TYPES = {"accept", "prev", "help", "reset", "options", "delete", "unknown"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	public ActionTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
		AVValueItem[] items = new AVValueItem[TYPES.length];
		for (int i = 0; i < TYPES.length; i++)
			items[i] = new ValueItem(TYPES[i], TYPES[i], isIgnoreCase());
		setItems(items);
	}
}
