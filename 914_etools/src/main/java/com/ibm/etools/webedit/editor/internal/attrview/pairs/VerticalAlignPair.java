/*
 * Subclass of the common VerticalAlignPair that only forwards its arguments to the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class VerticalAlignPair extends com.ibm.etools.webedit.common.attrview.pairs.VerticalAlignPair {
	public VerticalAlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Leaving fill out gives fill = true.
		this(page, tagNames, attrName, parent, title, true);
	}
	
	/**
	 * Passes the fill flag to the superclass as given.
	 */
	public VerticalAlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean fill) {
		super(page, tagNames, attrName, parent, title, fill);
	}
}
