/*
 * Edits the named attribute of the given tags through BufferSizeData. The attribute is shown in a
 * JSPDirectivePageBufferPart that carries both the main title and a separate suffix title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.BufferSizeData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPDirectivePageBufferPart;

import org.eclipse.swt.widgets.Composite;

public class JSPDirectivePageBufferSuffixPair extends HTMLStylePair {

	/**
	 * This second label is handed to the part alongside title. It is assigned before
	 * createContents because create reads it; assigning it later could leave the part with null.
	 */
	private String suffixTitle;

	public JSPDirectivePageBufferSuffixPair(AVPage page, String[] tags, String name, Composite parent, String title, String suffixTitle) {
		super(page, tags, name, parent, title);
		this.suffixTitle = suffixTitle;
		createContents();
	}

	protected void create() {
		data = new BufferSizeData(page, tagNames, attrName);
		part = new JSPDirectivePageBufferPart(data, parent, title, suffixTitle);
	}

}
