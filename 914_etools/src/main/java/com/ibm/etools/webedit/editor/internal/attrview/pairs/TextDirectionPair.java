/*
 * Adds nothing to the same-named common TextDirectionPair; the constructor forwards all five
 * arguments.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Fully qualified because the simple name would mean this class itself.
 */
public class TextDirectionPair extends com.ibm.etools.webedit.common.attrview.pairs.TextDirectionPair {

	public TextDirectionPair(AVPage page, String[] tagNames, String attributeName, Composite parent, String label) {
		super(page, tagNames, attributeName, parent, label);
	}
}
