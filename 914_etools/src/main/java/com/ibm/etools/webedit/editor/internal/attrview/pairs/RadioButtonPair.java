/*
 * Adds no behaviour to RadioButtonNamePair; the only constructor forwards page, tag names,
 * attribute name, parent and label unchanged, in order.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.RadioButtonNamePair;

import org.eclipse.swt.widgets.Composite;

public class RadioButtonPair extends RadioButtonNamePair {

	public RadioButtonPair(AVPage page, String[] tagNames, String attributeName, Composite parent, String label) {
		super(page, tagNames, attributeName, parent, label);
	}
}
