/*
 * Attribute data backed by a list of selectable items. The selection index is the first available
 * item matching the current value, or a configurable default. After each update the list is reset
 * to the configured items and, when item increase is on, extended with the current value if no
 * item holds it.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.sdk.ValueItem;

public class SelectData extends AttributeData implements AVSelectComponent {
	private AVValueItem[] activeItems;
	private boolean itemIncrease;
	private AVValueItem[] initialItems;
	/**
	 * Returned by findSelection when no item matches; stays -1 until setDefaultIndex is called.
	 */
	private int defaultIndex = -1;

	public SelectData(AVPage page, String[] tagNames, String aname, AVValueItem[] items) {
		this(page, tagNames, aname, items, true);
	}

	public SelectData(AVPage page, String[] tagNames, String aname, AVValueItem[] items, boolean itemIncrease) {
		super(page, tagNames, aname);
		activeItems = items;
		initialItems = items;
		this.itemIncrease = itemIncrease;
	}

	public SelectData(AVPage page, String[] tagNames, String aname, AVValueItem[] items, boolean itemIncrease, boolean ignoreCase) {
		this(page, tagNames, aname, items, itemIncrease);
		setIgnoreCase(ignoreCase);
	}

	private int findSelection(String value) {
		final AVValueItem[] items = getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				// Unavailable items are skipped even if they match.
				if (items[i].isAvailable() && items[i].matches(value))
					return i;
			}
		}
		return defaultIndex;
	}

	public int getItemCount() {
		final AVValueItem[] items = getItems();
		if (items != null)
			return items.length;
		else
			return 0;
	}

	public AVValueItem[] getItems() {
		if (activeItems != null)
			return activeItems;
		else
			return null;
	}

	public int getSelectionIndex() {
		return findSelection(getValue());
	}

	public void setDefaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	/**
	 * Both copies are replaced, so any item appended by the last update disappears until the next
	 * update.
	 */
	public void setItems(AVValueItem[] items) {
		activeItems = items;
		initialItems = items;
	}

	protected void update(AVSelection sel) {
		super.update(sel);

		// Item の構成を初期化
		activeItems = initialItems;

		// 値が構成の中に含まれていない場合には、アイテムを加える。
		if (itemIncrease) {
			final String value = getValue();
			if (value != null && activeItems != null) {
				final int len = activeItems.length;
				// The lookup runs against the reset list, so with items a and b and value c the
				// list becomes a, b, c, while a later update with value a returns it to just a and
				// b.
				if (AVValueItemUtil.getItemIndexByValue(activeItems, value) == -1) {
					AVValueItem newactiveItems[] = new AVValueItem[len + 1];
					for (int i = 0; i < len; i++)
						newactiveItems[i] = activeItems[i];
					newactiveItems[len] = new ValueItem(value, value);
					activeItems = newactiveItems;
				}
			}
		}
	}

}
