/*
 * Builds an attribute-view pair whose data is a SelectData over value/label items and whose
 * control is an editable combo part, so one constructor call gives a caller both the data and the
 * part on the parent composite.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo offering attribute values that also takes free text
 * (written for the build: in no part; only the members callers use).
 */
public class EditableComboPair extends JsfPair {
	public EditableComboPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			String[] labels) {
		this(page, tagNames, attrName, parent, title, values, labels, false);
	}

	public EditableComboPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			String[] labels, boolean fill) {
		// Items are built only when both arrays are given, pairing labels[i] as the shown text
		// with values[i], up to the shorter length: 3 values and 2 labels give 2 items. A null
		// array leaves items null.
		ValueItem[] items = null;
		if (values != null && labels != null) {
			items = new ValueItem[Math.min(values.length, labels.length)];
			for (int i = 0; i < items.length; i++)
				items[i] = new ValueItem(labels[i], values[i], true);
		}
		data = new SelectData(page, tagNames, attrName, items, true, false);
		part = new AVEditableComboPart(data, parent, title, fill);
	}
}
