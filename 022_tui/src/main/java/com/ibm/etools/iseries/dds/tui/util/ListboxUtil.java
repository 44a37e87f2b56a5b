package com.ibm.etools.iseries.dds.tui.util;

import org.eclipse.swt.widgets.List;

/**
 * Refreshes the designers' list boxes (records, assemblies, indicator sets) with new item names,
 * keeping the selection where it can.
 */
public class ListboxUtil {

	/** Sets the items (when they differ from the shown ones), keeping the selected name if it is still listed. */
	public static void update(List listbox, String[] items) {
		String[] selection = listbox.getSelection();
		update(listbox, items, selection.length > 0 ? selection[0] : null);
	}

	/**
	 * Sets the items (when they differ from the shown ones) and selects the named item; nothing is
	 * selected when the name is null or not among the items.
	 */
	public static void update(List listbox, String[] items, String selected) {
		if (listbox == null || listbox.isDisposed())
			return;
		if (items == null)
			items = new String[0];
		if (!java.util.Arrays.equals(listbox.getItems(), items))
			listbox.setItems(items);
		listbox.deselectAll();
		if (selected != null) {
			int index = listbox.indexOf(selected);
			if (index >= 0) {
				listbox.select(index);
				listbox.showSelection();
			}
		}
	}
}
