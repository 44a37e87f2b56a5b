/*
 * Pairs string data for one attribute with a JSPSetPropertyButtonPart that shows the given title,
 * mirroring JSPGetPropertyButtonPair except for the part class.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPSetPropertyButtonPart;

import org.eclipse.swt.widgets.Composite;

public class JSPSetPropertyButtonPair extends HTMLStylePair {

	public JSPSetPropertyButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// The data comes first because the part takes it as its model; page, tagNames and attrName
		// are inherited fields.
		this.data = new CSStringData(page, tagNames, attrName);
		this.part = new JSPSetPropertyButtonPart(data, parent, title);
	}

}
