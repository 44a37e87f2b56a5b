package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/** The type of a WML do element (see ActionTypeData). */
public class WMLActionTypeData extends ActionTypeData {

	public WMLActionTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
