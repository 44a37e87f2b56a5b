/*
 * Pairs CSStringData for one attribute of the given tags with an HTMLFilePart. FileInProjectPair
 * subclasses it without changes, so edits here affect both.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.HTMLFilePart;

import org.eclipse.swt.widgets.Composite;

/**
 * Href file part
 */
public class HTMLFilePair extends HTMLStylePair {

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
	 */
	public HTMLFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Follows super(...), whose stored fields create() reads. Subclasses such as
		// FileInProjectPair reach this call through their own super(...) and need no call of their
		// own.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);	
		// HTMLFilePart is constructed on data, so data is assigned first.
		part = new HTMLFilePart(data, parent, title);
	}
}
