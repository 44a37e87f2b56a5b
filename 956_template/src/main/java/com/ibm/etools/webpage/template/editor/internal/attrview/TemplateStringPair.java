/*
 * Label and string field pair for one attribute of template tags, backed by TemplateStringData
 * rather than the default data.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TemplateStringPair extends HTMLStylePair {
	public TemplateStringPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// create reads page, tagNames, attrName, parent and title, so the fields set by the super
		// constructor must already be in place when contents are created.
		createContents();
	}

	protected void create() {
		data = new TemplateStringData(page, tagNames, attrName);
		part = new AVStringPart(data, parent, title);
	}
}
