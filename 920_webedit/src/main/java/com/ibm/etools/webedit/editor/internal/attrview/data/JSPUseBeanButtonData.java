/*
 * Selection data for a JSP useBean element offering two choices, "class" and "beanName". Each
 * choice is an attribute name of the node, shown with a label from ResourceHandler.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

/**
 * useBean button
 */
public class JSPUseBeanButtonData extends SelectAttributeData {

	/**
	 * @param pg
	 * @param tagname
	 * @param attrName
	 */
	public JSPUseBeanButtonData(AVPage pg, String[] tagname, String attrName) {
		// Items are installed in the constructor right after super returns.
		super(pg, tagname, attrName, null);
		//shared object ?
		setItems(getInitItems());		
	}

	protected AVValueItem[] getInitItems() {
		// Each NodeAttributeItem pairs a label with an attribute name, not with a plain value.
		NodeNameItem[] items = new NodeNameItem[] {
			new NodeAttributeItem(ResourceHandler._UI_UBBD_0, "class"), //$NON-NLS-1$
			new NodeAttributeItem(ResourceHandler._UI_UBBD_1, "beanName")}; //$NON-NLS-1$
		return items;
	}

}
