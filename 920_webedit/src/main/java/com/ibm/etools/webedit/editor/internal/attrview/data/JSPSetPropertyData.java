/*
 * Selection data for a JSP setProperty element offering two choices, "value" and "param". Each
 * choice names an attribute of the node, not a plain value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class JSPSetPropertyData extends SelectAttributeData {

	/**
	 * @param page
	 * @param tagname
	 * @param attrName
	 */
	public JSPSetPropertyData(AVPage page, String[] tagname, String attrName) {
		// The choices are installed right after super returns.
		super(page, tagname, attrName, null);
		//shared object ?
		setItems(getInitItems());				
	}

	protected AVValueItem[] getInitItems() {
		// NodeAttributeItem entries stored in a NodeNameItem array can be returned as
		// AVValueItem[], so NodeNameItem must be an AVValueItem type.
		NodeNameItem[] attrItems = new NodeNameItem[] {
			new NodeAttributeItem(ResourceHandler._UI_SPD_0, "value"), //$NON-NLS-1$
			new NodeAttributeItem(ResourceHandler._UI_SPD_1, "param") }; //$NON-NLS-1$
		return attrItems;
	}

}
