/*
 * Horizontal-alignment pair with two constructors. Both hand their arguments to
 * HorizontalAlignPair; the shorter one fixes the fill flag.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;

import org.eclipse.swt.widgets.Composite;

public class AlignPair extends HorizontalAlignPair {

	/**
	 * constructor AlignPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public AlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Leaving out fill means fill is true, so callers get the filling layout unless they ask
		// otherwise.
		this(page, tagNames, attrName, parent, title, true);
	}

	public AlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean fill) {
		super(page, tagNames, attrName, parent, title, fill);
	}
}
