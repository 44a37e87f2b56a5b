/*
 * Shows a check button backed by ExistNodeData. That model is given parent tag names and child tag
 * names instead of an attribute name.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ExistNodeData;

import org.eclipse.swt.widgets.Composite;

public class ExistNodePair extends HTMLStylePair {
	private String[] childTagNames;

	public ExistNodePair(AVPage page, String[] tags, String[] childTags, Composite parent, String title) {
		// The cast selects the superclass constructor that takes a single name rather than an
		// array; a bare null would be ambiguous between the two.
		super(page, tags, (String) null, parent, title);
		childTagNames = childTags;
		createContents();
	}

	protected void create() {
		data = new ExistNodeData(page, tagNames, childTagNames);
		// The check button receives null as its third argument and the title as its fourth.
		part = new AVCheckButtonPart(data, parent, null, title);
	}

}
