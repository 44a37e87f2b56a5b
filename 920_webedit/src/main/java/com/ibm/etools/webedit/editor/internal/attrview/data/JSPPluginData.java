/*
 * Drop-down data for a JSP plugin attribute offering two fixed values, "applet" and "bean", each
 * shown with a label from ResourceHandler.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class JSPPluginData extends SelectData {

	public JSPPluginData(AVPage pg, String[] tagname, String attrName) {
		// Unlike the sibling select classes, this calls the six-argument super constructor with
		// two extra flags.
		super(pg, tagname, attrName, null, true, false);
		//shared object ?
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		// Values are compared using the page's isIgnoreCase setting.
		AVValueItem[] items = new AVValueItem[] {
			new ValueItem(ResourceHandler._UI_JSPPD_0, "applet", isIgnoreCase()), //$NON-NLS-1$
			new ValueItem(ResourceHandler._UI_JSPPD_1, "bean", isIgnoreCase()) }; //$NON-NLS-1$
		return items;
	}
}
