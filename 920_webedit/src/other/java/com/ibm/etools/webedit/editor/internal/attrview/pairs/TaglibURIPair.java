/*
 * Binds a plain CSStringData for one attribute of the given tags to a TaglibURIPart. Anything
 * beyond plain string handling therefore comes from the part, not the data. The contents are built
 * during construction.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.TaglibURIPart;

import org.eclipse.swt.widgets.Composite;

public class TaglibURIPair extends HTMLStylePair {
	public TaglibURIPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new TaglibURIPart(data, parent, title);
	}
}
