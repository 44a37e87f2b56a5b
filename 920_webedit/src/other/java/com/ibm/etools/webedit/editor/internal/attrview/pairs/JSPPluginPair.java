/*
 * Shows the named attribute of the given tags as a group of radio buttons backed by JSPPluginData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPPluginData;

import org.eclipse.swt.widgets.Composite;

public class JSPPluginPair extends HTMLStylePair {
	public JSPPluginPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		data = new JSPPluginData(page, tagNames, attrName);
		// Passes 2 and -1 as extra arguments. JSPSetPropertyPair and JSPUseBeanButtonPair pass
		// only 2, so the -1 is particular to this pair.
		part = new AVRadioButtonsPart(data, parent, title, 2, -1);
	}

}
