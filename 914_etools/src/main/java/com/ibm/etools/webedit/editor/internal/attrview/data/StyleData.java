package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * 
 * For CSS style information. For example this class sets information to the
 * Style view which implement the "Style" tab only.
 */
public class StyleData extends com.ibm.etools.webedit.common.attrview.data.StyleData {
	/**
     * StyleData constructor comment.
     * @param page com.ibm.etools.attrview.sdk.AVPage
     * @param tagName java.lang.String[]
     * @param name java.lang.String
     */
    public StyleData(AVPage page, String tagName[], String name)  {
		// Adds nothing beyond the common StyleData.
		super(page, tagName, name);
	}
}
