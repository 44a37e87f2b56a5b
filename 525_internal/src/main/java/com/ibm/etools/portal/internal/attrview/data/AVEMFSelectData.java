package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * Data with a fixed set of parameter values to choose from; the selected index is the one of the
 * current value.
 */
public abstract class AVEMFSelectData extends AVEMFData implements AVSelectComponent {

	private AVValueItem[] items;

	protected AVEMFSelectData(AVPage page, String[] values) {
		super(page);
		setItems(values);
	}

	/** The values to choose from (each shown as itself). */
	protected void setItems(String[] values) {
		items = new AVValueItem[values.length];
		for (int i = 0; i < values.length; i++)
			items[i] = new ValueItem(values[i], values[i], true);
	}

	public AVValueItem[] getItems() {
		return items;
	}

	public int getItemCount() {
		return items.length;
	}

	public int getSelectionIndex() {
		return AVValueItemUtil.getItemIndexByValue(items, getValue());
	}
}
