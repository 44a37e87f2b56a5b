/*
 * Binds BufferSizeData for one attribute of the given tags to a JSPDirectivePageBufferPart, which
 * also receives a suffix title besides the main title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.BufferSizeData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPDirectivePageBufferPart;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * Buffer size part of the JSP page directive, with a suffix label.
 * </p>
 * 
 */

public class JSPDirectivePageBufferSuffixPair extends HTMLStylePair {

	/**
	 * Kept only so create() can hand it to the part; it is not passed to the superclass.
	 */
	private String suffixTitle;

	public JSPDirectivePageBufferSuffixPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String suffixTitle) {
		super(page, tagNames, attrName, parent, title);
		this.suffixTitle = suffixTitle;
		// Called after suffixTitle is assigned, since create() passes that field to the part.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new BufferSizeData(page, tagNames, attrName);
		part = new JSPDirectivePageBufferPart(data, parent, title, suffixTitle);
	}
}
