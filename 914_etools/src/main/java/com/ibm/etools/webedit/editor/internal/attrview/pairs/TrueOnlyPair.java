/*
 * Subclass of the common TrueOnlyPair that adds no behaviour; its constructor forwards page, tag
 * names, attribute name, parent and title untouched.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class TrueOnlyPair extends com.ibm.etools.webedit.common.attrview.pairs.TrueOnlyPair {
	/**
	 * Constructor for TrueOnlyPair
	 */
	public TrueOnlyPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
	}
}
