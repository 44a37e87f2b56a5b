/*
 * Binds one attribute of the given tags to a file-browse field. create builds a TemplateStringData
 * first and hands it to a new TemplateFilePart. The constructor calls createContents only after
 * super has stored the page, tag names, attribute name, parent and title that create reads.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TemplateFilePair extends HTMLStylePair {
	public TemplateFilePair(AVPage page, String tagNames[], String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);

		createContents();
	}

	protected void create() {
		data = new TemplateStringData(page, tagNames, attrName);
		part = new TemplateFilePart(data, parent, title);
	}
}
