/*
 * Pairs a JSPUseBeanJSPTagsData for the given tag names with a JSPUseBeanJSPTagsPart that shows
 * that data on the parent composite.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanJSPTagsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPUseBeanJSPTagsPart;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanJSPTagsPair extends HTMLStylePair {

	/**
	 * Constructor for JSPUseBeanJSPTagsPair
	 */
	public JSPUseBeanJSPTagsPair(AVPage page, String[] tagname, Composite parent) {
		super(page, tagname, null, parent, null);
		// Contents are built only after the superclass is set up, and create() makes the data
		// before the part that uses it.
		createContents();
	}

	protected void create() {
		data = new JSPUseBeanJSPTagsData(page, tagNames);
		part = new JSPUseBeanJSPTagsPart(data, parent);
	}
}
