package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * font size part
 */
public class FontSizePair extends com.ibm.etools.webedit.common.attrview.pairs.FontSizePair {

	/**
	 * Constructor.
	 * @param page 
	 * @param tagNames 
	 * @param attrName 
	 * @param parent 
     * @param title 
	 * @param hasIcon 
	 */
	public FontSizePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean hasIcon) {
		// hasIcon is passed through unchanged; the parent builds the font size control.
		super(page, tagNames, attrName, parent, title, hasIcon);
	}
}
