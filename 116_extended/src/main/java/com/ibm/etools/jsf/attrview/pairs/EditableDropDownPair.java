package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import org.eclipse.swt.widgets.Composite;

/**
 * A drop-down of attribute values (label i shows value i) that also takes free text
 * (written for the build: in no part; only the members callers use). It is built like EditableComboPair.
 */
public class EditableDropDownPair extends EditableComboPair {
	public EditableDropDownPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			String[] labels) {
		super(page, tagNames, attrName, parent, title, values, labels);
	}

	public EditableDropDownPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			String[] labels, boolean fill) {
		super(page, tagNames, attrName, parent, title, values, labels, fill);
	}
}
