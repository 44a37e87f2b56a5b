/*
 * Builds a URI pair for one column: create() pairs a CSStringData model over the tag names and
 * attrName with a TaglibURIPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.TaglibURIPart;

import org.eclipse.swt.widgets.Composite;

public class TaglibURIPair extends HTMLStylePair {

	/**
	 * styleName goes into the superclass's column slot, and create() reads it back as attrName.
	 */
	public TaglibURIPair(AVPage page, String[] tagNames, String styleName, Composite parent, String label) {
		super(page, tagNames, styleName, parent, label);

		createContents();
	}

	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new TaglibURIPart(data, parent, title);
	}
}
