/*
 * Subclass of the common TextFlowPair that adds no behaviour of its own, so it can be used under
 * this package name with identical results.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Its only constructor passes page, tag names, attribute name, parent composite and title to the
 * common class unchanged.
 */
public class TextFlowPair extends com.ibm.etools.webedit.common.attrview.pairs.TextFlowPair {
	/**
	 * Constructor for TextFlowPair
	 */
	public TextFlowPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
	}
}
