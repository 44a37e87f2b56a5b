/*
 * Builds an untitled editor from tag names alone: JSPUseBeanJSPTagsData takes no attribute name
 * and JSPUseBeanJSPTagsPart takes no title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanJSPTagsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPUseBeanJSPTagsPart;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanJSPTagsPair extends HTMLStylePair {
	
	public JSPUseBeanJSPTagsPair(AVPage page, String[] tags, Composite parent) {
		// Casting the attribute-name null to String picks the single-name superclass constructor
		// over the array one; an uncast null there would be ambiguous.
		super(page, tags, (String) null, parent, (String) null);
		createContents();
	}
	
	protected void create() {
		data = new JSPUseBeanJSPTagsData(page, tagNames);
		part = new JSPUseBeanJSPTagsPart(data, parent);
	}

}
