/*
 * Select-node data offering two pulldown choices, TH and TD, each labelled by a resource string
 * and set once in the constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class CellTypeData extends com.ibm.etools.webedit.common.attrview.data.SelectNodeData
{
	public CellTypeData(AVPage page, String[] tagNames)
	{
		super(page,tagNames,null);
		// The items exist from construction on, since null is passed to the superclass and they
		// are supplied here instead.
		setItems(getInitItems());
	}
	
	/**
	 * initialize pulldown items
	 */
	protected AVValueItem[] getInitItems()
	{
		return new NodeNameItem[]{
			new NodeItem(ResourceHandler._UI_CTD_0,"TH"),
			new NodeItem(ResourceHandler._UI_CTD_1,"TD")};
	}
}
