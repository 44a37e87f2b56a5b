/*
 * Adds nothing to the same-named StylePair in another package; the constructor forwards all five
 * arguments.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Fully qualified because the simple name StylePair here would mean this class itself.
 */
public class StylePair extends com.ibm.etools.webedit.editor.attrview.pairs.StylePair {

	public StylePair(AVPage page, String[] baseTagNames, String baseAttributeName, Composite parentComposite, String label) {
		super(page, baseTagNames, baseAttributeName, parentComposite, label);
	}
}
