package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * The task of a WML anchor (go, prev or refresh), read from the anchor's first task child;
 * existTask tells whether one was found.
 */
public class AnchorTypeData extends WMLAnchorTypeData {

	public AnchorTypeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
