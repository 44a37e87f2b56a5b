/*
 * Keeps one SWT table in a static field shared by all callers, and turns a table's rows into a
 * list of single-entry maps from column 0 to column 1.
 */
package com.ibm.etools.portal.wab.ui.internal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class SettingsPageUtil {
	/**
	 * Only the last table passed to setTempDataTable is kept.
	 */
	private static Table table;
	public static Table getTable() {
		return table;
	}

	public static void setTempDataTable(Table table) {
		SettingsPageUtil.table = table;
	}

	/**
	 * Each row gets its own map, so rows with the same element name all stay in the list in table
	 * order; an empty table gives an empty list.
	 */
	public static List<Map<String, String>> createList(Table table) {
		List<Map<String, String>> compName = new ArrayList<>();
		TableItem[] items = table.getItems();
		int j = items.length;
		for (int i = 0; i < j; i++) {
			TableItem item = items[i];
			String elementToBeClipped = item.getText(0);
			String elementId = item.getText(1);
			Map<String, String> data = new HashMap<String, String>();
			data.put(elementToBeClipped, elementId);
			compName.add(data);
		}
		return compName;
	}

	/**
	 * Prints each entry as name: id on standard output.
	 */
	public static void repeat(List<Map<String, String>> compName) {
		for (Map<String, String> map : compName) {
			for (String key : map.keySet()) {
				String elementToBeClipped = key;
				String elementId = map.get(key);
				System.out.println(elementToBeClipped + ": " + map.get(key));
			}
		}
	}
}
