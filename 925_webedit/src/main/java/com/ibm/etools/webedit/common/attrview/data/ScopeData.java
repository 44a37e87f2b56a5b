/*
 * Offers the choices for a scope attribute: a default entry whose value is null, then page,
 * request, session and application, labelled from ResourceHandler. It passes the same two extra
 * flags to the SelectData constructor as EncodingData, true then false, and sets the items right
 * after.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class ScopeData extends SelectData {

	public ScopeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, true, false);
		setItems(getInitItems());

	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] initItems = new AVValueItem[5];
		initItems[0] =  new ValueItem(ResourceHandler._UI_ValueItem_Default, null, isIgnoreCase());
		initItems[1] =  new ValueItem(ResourceHandler._UI_ValueItem_Page, "page", isIgnoreCase());
		initItems[2] =  new ValueItem(ResourceHandler._UI_ValueItem_Request, "request", isIgnoreCase());
		initItems[3] =  new ValueItem(ResourceHandler._UI_ValueItem_Session, "session", isIgnoreCase());
		initItems[4] =  new ValueItem(ResourceHandler._UI_ValueItem_Application, "application", isIgnoreCase());
		return initItems;
	}

}
