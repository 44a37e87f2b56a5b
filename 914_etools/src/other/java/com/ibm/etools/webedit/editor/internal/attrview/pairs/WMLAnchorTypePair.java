/*
 * Shows a WML anchor-type attribute as a group of radio buttons built over WMLAnchorTypeData for
 * the given tags.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLAnchorTypeData;

import org.eclipse.swt.widgets.Composite;

public class WMLAnchorTypePair extends HTMLStylePair {
	
	public WMLAnchorTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	protected void create() {
		data = new WMLAnchorTypeData(page, tagNames, attrName);
		// The numbers 3 and -1 go to AVRadioButtonsPart as given; WMLEventTypePair uses the same
		// pair of numbers.
		part = new AVRadioButtonsPart(data, parent, title, 3, -1);
	}
}
