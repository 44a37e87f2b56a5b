/*
 * Pairs string data for one attribute of the matched tags with a JSPGetPropertyButtonPart that
 * shows the given title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPGetPropertyButtonPart;

import org.eclipse.swt.widgets.Composite;

public class JSPGetPropertyButtonPair extends HTMLStylePair {

	public JSPGetPropertyButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// CSStringData is also used by JSPSetPropertyButtonPair and LinkHrefPair; only the part
		// differs, and it is built around this data instance.
		this.data = new CSStringData(page, tagNames, attrName);
		this.part = new JSPGetPropertyButtonPart(data, parent, title);
	}

}
