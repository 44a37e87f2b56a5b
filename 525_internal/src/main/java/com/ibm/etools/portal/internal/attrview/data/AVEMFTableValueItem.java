package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * Written for the build (in no part): a row of a checkable attributes view table. Besides its
 * display text and value it keeps whether the row is checked and whether that state was changed
 * by the user since the data was read (the dirty rows are the ones to write back).
 */
public class AVEMFTableValueItem extends ValueItem {

	private boolean selected;
	private boolean dirty;

	public AVEMFTableValueItem(String displayString, String value, boolean selected) {
		super(displayString, value);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
