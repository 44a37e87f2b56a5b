/*
 * Shows a WML event-type attribute as a radio-button group built over WMLEventTypeData. It takes
 * the same numeric arguments as WMLAnchorTypePair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLEventTypeData;

import org.eclipse.swt.widgets.Composite;

public class WMLEventTypePair extends HTMLStylePair {
	
	public WMLEventTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	protected void create() {
		data = new WMLEventTypeData(page, tagNames, attrName);
		// The data object must exist before the part because the part is built over it.
		part = new AVRadioButtonsPart(data, parent, title, 3, -1);
	}
}
