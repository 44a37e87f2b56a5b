package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;

/**
 * Takes the selectable items from the caller instead of building a fixed list.
 */
public class SelectNodeAttributeData extends SelectAttributeData {
	/**
     * SelectNodeAttributeData constructor comment.
     * @param page com.ibm.etools.attrview.sdk.AVPage
     * @param tagName java.lang.String[]
     * @param attrName java.lang.String
     * @param attrItems com.ibm.etools.attrview.sdk.AVValueItem[]
     */
    public SelectNodeAttributeData(AVPage page, String tagName[], String attrName, AVValueItem attrItems[])  {
    	// The items passed in are handed on unchanged.
    	super(page, tagName, attrName, attrItems);
	}
}
