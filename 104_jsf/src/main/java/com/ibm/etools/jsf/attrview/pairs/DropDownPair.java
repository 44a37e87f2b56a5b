package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import org.eclipse.swt.widgets.Composite;

/**
 * A drop-down list of attribute values, each shown by the label at the same index
 * (written for the build: in no part; only the members callers use).
 */
public class DropDownPair extends JsfPair {
	/** Values shown by their own text. */
	public DropDownPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			boolean fill) {
		this(page, tagNames, attrName, parent, title, values, values, fill);
	}

	public DropDownPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			String[] labels) {
		this(page, tagNames, attrName, parent, title, values, labels, false);
	}

	public DropDownPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String[] values,
			String[] labels, boolean fill) {
		ValueItem[] items = null;
		if (values != null && labels != null) {
			items = new ValueItem[Math.min(values.length, labels.length)];
			for (int i = 0; i < items.length; i++)
				items[i] = new ValueItem(labels[i], values[i], true);
		}
		data = new SelectData(page, tagNames, attrName, items, true, false);
		part = new AVDropdownListPart(data, parent, title, fill);
	}
}
