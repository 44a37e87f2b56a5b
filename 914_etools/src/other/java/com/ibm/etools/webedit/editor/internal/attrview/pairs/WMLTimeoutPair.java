/*
 * Connects a WMLTimeoutData object for one attribute of the given tags to a plain string field. It
 * follows the same shape as TimeoutPair but uses the WML data class.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLTimeoutData;

import org.eclipse.swt.widgets.Composite;

public class WMLTimeoutPair extends HTMLStylePair {
	
	public WMLTimeoutPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	protected void create() {
		data = new WMLTimeoutData(page, tagNames, attrName);
		// Only the data class separates this from TimeoutPair; the string part is the same.
		part = new AVStringPart(data, parent, title);
	}
}
