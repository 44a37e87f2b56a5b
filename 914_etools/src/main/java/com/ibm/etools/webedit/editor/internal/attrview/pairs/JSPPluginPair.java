/*
 * Shows one attribute of the matched tags as a titled radio-button group whose values come from
 * JSPPluginData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPPluginData;

import org.eclipse.swt.widgets.Composite;

public class JSPPluginPair extends HTMLStylePair {

	public JSPPluginPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new JSPPluginData(page, tagNames, attrName);
		// The arguments 2 and -1 go to AVRadioButtonsPart unchanged; JSPSetPropertyPair passes
		// only 2 and so uses a different constructor.
		this.part = new AVRadioButtonsPart(data, parent, title, 2, -1);
	}

}
