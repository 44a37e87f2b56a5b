/*
 * Shows one attribute of the matched tags as a titled radio-button group backed by
 * JSPSetPropertyData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPSetPropertyData;

import org.eclipse.swt.widgets.Composite;

public class JSPSetPropertyPair extends HTMLStylePair {

	public JSPSetPropertyPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new JSPSetPropertyData(page, tagNames, attrName);
		// The 2 is passed to AVRadioButtonsPart unchanged; JSPPluginPair adds a -1 as well, so the
		// two pairs use different constructors.
		this.part = new AVRadioButtonsPart(data, parent, title, 2);
	}

}
