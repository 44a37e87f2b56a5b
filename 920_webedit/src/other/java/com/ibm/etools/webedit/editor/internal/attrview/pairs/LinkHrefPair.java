/*
 * Connects a CSStringData model for one attribute of the given tags to a LinkHrefPart that is
 * labelled with the title handed to the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.LinkHrefPart;

import org.eclipse.swt.widgets.Composite;

public class LinkHrefPair extends HTMLStylePair {
	public LinkHrefPair(AVPage v, String[] tagName, String attrName, Composite parent, String title) {
		super(v, tagName, attrName, parent, title);

		createContents();
	}

	/**
	 * The data must exist before the part, which receives it along with the parent composite and
	 * title.
	 */
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new LinkHrefPart(data, parent, title);
	}
}
