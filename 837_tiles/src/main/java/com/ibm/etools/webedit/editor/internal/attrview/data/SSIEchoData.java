package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * The var of a server-side include echo: the include variables the server defines.
 */
public class SSIEchoData extends SelectData {
	private static final String[] VARS = {"DATE_GMT", "DATE_LOCAL", "DOCUMENT_NAME", "DOCUMENT_URI", "LAST_MODIFIED", "QUERY_STRING_UNESCAPED"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	public SSIEchoData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, true, false);
		AVValueItem[] items = new AVValueItem[VARS.length];
		for (int i = 0; i < VARS.length; i++)
			items[i] = new ValueItem(VARS[i], VARS[i], false);
		setItems(items);
	}
}
