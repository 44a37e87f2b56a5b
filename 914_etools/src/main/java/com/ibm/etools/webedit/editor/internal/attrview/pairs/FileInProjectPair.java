package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Href file part.
 */
public class FileInProjectPair extends HTMLFilePair {

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
	 */
	public FileInProjectPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Inherits the href file part entirely; every argument is passed through unchanged.
		super(page, tagNames, attrName, parent, title);
	}
}
