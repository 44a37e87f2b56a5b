/*
 * Shows a WML event-task attribute as a radio-button group built over WMLEventTaskData for the
 * given tags and attribute.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLEventTaskData;

import org.eclipse.swt.widgets.Composite;

public class WMLEventTaskPair extends HTMLStylePair {
	
	public WMLEventTaskPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	protected void create() {
		data = new WMLEventTaskData(page, tagNames, attrName);
		// Uses 4 where the anchor-type and event-type pairs use 3; -1 stays the same and both
		// numbers go to AVRadioButtonsPart unchanged.
		part = new AVRadioButtonsPart(data, parent, title, 4, -1);
	}
}
