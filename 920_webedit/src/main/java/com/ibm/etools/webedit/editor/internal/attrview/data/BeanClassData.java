/*
 * Attribute data with a fixed pulldown of two choices, the attributes "class" and "beanName", each
 * labelled by a resource string.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.AttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class BeanClassData extends AttributesData
{
	public BeanClassData(AVPage page, String[] tagNames, String attrName)
	{
		super(page,tagNames,attrName,null);
		// Items are set once, right after the superclass is built; nothing in this class rebuilds
		// them from the selection.
		setItems(getInitItems());
	}
	
	/**
	 * initialize pulldown items
	 */
	protected AVValueItem[] getInitItems()
	{
		return new NodeNameItem[]{
			new NodeAttributeItem(ResourceHandler._UI_UBBD_0,"class"),
			new NodeAttributeItem(ResourceHandler._UI_UBBD_1,"beanName")};
	}
}
