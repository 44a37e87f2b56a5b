package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;

/**
 * Exposes the common SelectNodeData in this package without changing its behaviour.
 */
public class SelectNodeData extends com.ibm.etools.webedit.common.attrview.data.SelectNodeData {
	/**
     * SelectNodeData constructor comment.
     * @param page com.ibm.etools.attrview.sdk.AVPage
     * @param tagName java.lang.String[]
     * @param items com.ibm.etools.attrview.sdk.AVValueItem[]
     */
    public SelectNodeData(AVPage page, String tagName[], AVValueItem items[])  {
		super(page, tagName, items);
	}
}
