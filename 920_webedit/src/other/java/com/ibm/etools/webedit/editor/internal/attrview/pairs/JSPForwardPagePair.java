/*
 * Ties the named attribute of the given tags to a JSPForwardPagePart through a CSStringData model,
 * using the title as its label.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPForwardPagePart;

import org.eclipse.swt.widgets.Composite;

public class JSPForwardPagePair extends HTMLStylePair {

	public JSPForwardPagePair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		// The part is specific to this pair, while the model is the shared string data also used
		// by FormActionPair and FrameSrcPair.
		part = new JSPForwardPagePart(data, parent, title);
	}

}
