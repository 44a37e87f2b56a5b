/*
 * Edits one attribute of the given tags via CSStringData shown in a JSPForwardPagePart, following
 * the same constructor-then-createContents pattern as the other pairs here.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPForwardPagePart;

import org.eclipse.swt.widgets.Composite;

/**
 * jsp:forward page
 */

public class JSPForwardPagePair extends HTMLStylePair {

	public JSPForwardPagePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		// JSPForwardPagePart is built on the data from the line above, so data must exist first.
		part = new JSPForwardPagePart(data, parent, title);
	}
}
