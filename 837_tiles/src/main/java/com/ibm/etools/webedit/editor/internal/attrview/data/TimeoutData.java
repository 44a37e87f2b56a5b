package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * The timeout of a WML card: the value of the card's timer (or of a selected timer itself), as
 * text.
 */
public class TimeoutData extends WMLTimeoutData {

	public TimeoutData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}
}
