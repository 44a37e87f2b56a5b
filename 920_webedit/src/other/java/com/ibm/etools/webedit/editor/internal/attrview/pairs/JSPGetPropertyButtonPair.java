/*
 * Combines a CSStringData model for the named attribute of the given tags with a
 * JSPGetPropertyButtonPart labelled with the title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPGetPropertyButtonPart;

import org.eclipse.swt.widgets.Composite;

public class JSPGetPropertyButtonPair extends HTMLStylePair {

	public JSPGetPropertyButtonPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		// The model is the shared string data, so only the part sets this pair apart from
		// JSPSetPropertyButtonPair, which passes identical arguments.
		data = new CSStringData(page, tagNames, attrName);
		part = new JSPGetPropertyButtonPart(data, parent, title);
	}

}
