package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;

import org.eclipse.swt.widgets.Composite;

/**
 * comment part.
 */
public class CommentPair extends com.ibm.etools.webedit.common.attrview.pairs.CommentPair {
	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param parent 
     * @param title 
     * @param converter 
	 */
	public CommentPair(AVPage page, String[] tagNames, Composite parent, String title, AVTextConverter converter) {
		// Passes the converter through unchanged; the parent decides how comment text is converted
		// for display.
		super(page, tagNames, parent, title, converter);
	}
}
