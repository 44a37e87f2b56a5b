/*
 * Builds a choice list that maps labels to the tag names P and H1 through H6, optionally preceded
 * by a default entry whose tag value is null. It reports itself unavailable when fewer than two of
 * those tags are allowed. The constructor fills the items once through getInitItems, and
 * getAvailability rereads them through isParagraphAvailable on every call.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.utils.ModelUtil;

public class ParagraphData extends com.ibm.etools.webedit.common.attrview.data.SelectNodeData {

	/**
	 * When true, the list gains a leading entry with a null tag, so it holds eight items instead
	 * of seven.
	 */
	private boolean addDefault;

	public ParagraphData(AVPage page, String[] tagNames) {
		this(page, tagNames, false);
	}

	public ParagraphData(AVPage page, String[] tagNames, boolean addDefault) {
		super(page, tagNames, null);
		this.addDefault = addDefault;

		// addDefault must be assigned before this call, because getInitItems reads it to size the
		// array.
		setItems(getInitItems());
	}

	protected AVValueItem[] getInitItems() {
		// Seven fixed tag entries; when addDefault is set the array grows to eight, the
		// null-tagged default takes index 0, and P shifts to index 1.
		int count = 7;
		int idx = 0;
		NodeNameItem[] items = null;
		if (addDefault) {
			count ++;
			items = new NodeNameItem[count];
			items[idx++] = new NodeItem(ResourceHandler._UI_PD_7, null);
		}
		else {
			items = new NodeNameItem[count];
		}
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_0, "P");
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_1, "H1");
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_2, "H2");
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_3, "H3");
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_4, "H4");
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_5, "H5");
		items[idx++] = new NodeItem(ResourceHandler._UI_PD_6, "H6");
		return items;
    }

    /**
	 * Returns the availability status.
	 * @return
	 */
	public int getAvailability() {
		// Returns 3 in place of the inherited status whenever fewer than two listed tags are
		// allowed; otherwise the superclass decides.
		if (!isParagraphAvailable())
			return 3;
		return super.getAvailability();
	}

	private boolean isParagraphAvailable() {
		// available only if more than one of the listed tags is allowed
		AVValueItem[] values = getItems();
		// Null items and items with a null value, such as the default entry, are skipped; with
		// only P allowed the count is 1 and the result is false.
		int count = 0;
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (values[i] != null) {
					String value = values[i].getValue();
					if (value != null) {
						if (ModelUtil.isTagAvailable(value))
							count++;
					}
				}
			}
		}
		return (count > 1);
	}
}
