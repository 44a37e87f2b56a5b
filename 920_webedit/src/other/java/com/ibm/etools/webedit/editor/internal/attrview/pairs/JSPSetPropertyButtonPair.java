/*
 * Combines a CSStringData model for the named attribute of the given tags with a
 * JSPSetPropertyButtonPart labelled with the title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPSetPropertyButtonPart;

import org.eclipse.swt.widgets.Composite;

public class JSPSetPropertyButtonPair extends HTMLStylePair {
	public JSPSetPropertyButtonPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}
	
	protected void create() {
		// The model is the shared string data, so only the part sets this pair apart from
		// JSPGetPropertyButtonPair, which passes identical arguments.
		data = new CSStringData(page, tagNames, attrName);
		part = new JSPSetPropertyButtonPart(data, parent, title);
	}

}
