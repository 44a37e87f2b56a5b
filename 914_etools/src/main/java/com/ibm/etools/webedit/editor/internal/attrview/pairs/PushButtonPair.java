/*
 * Adds no behaviour to InputButtonTypePair; the only constructor forwards page, tag names,
 * attribute name, parent and label unchanged.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.InputButtonTypePair;

import org.eclipse.swt.widgets.Composite;

public class PushButtonPair extends InputButtonTypePair {

	public PushButtonPair(AVPage page, String[] tagNames, String attributeName, Composite parent, String label) {
		super(page, tagNames, attributeName, parent, label);
	}
}
