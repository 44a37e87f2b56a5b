/*
 * Keeps an ordered list of value/title pairs for a choice control and maps between positions,
 * values and titles. Each value is stored once: adding a value already present under the current
 * case rule is silently skipped, so the first title given for it wins. Lookups scan from the start
 * and return the first match, and the ignoreCase flag, true by default, chooses between
 * StringUtil.compareIgnoreCase and StringUtil.compare for both values and titles. The list is
 * created on the first add and dropped by reset, so an empty table reports a count of zero, index
 * -1 and null arrays.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.StringUtil;

import java.util.Vector;

public class SelectionTable {
	/**
	 * Holds Item objects in insertion order; null before the first add and after reset.
	 */
	private Vector items;
	public class Item {
		private String value;
		private String title;
		public Item(String value, String title) {
			this.value = value;
			this.title = title;
		}
		public String getValue() {
			return value;
		}
		public String getTitle() {
			return title;
		}
	}

	/**
	 * Changing this affects later lookups and adds only; items already stored are not re-checked
	 * for duplicates.
	 */
	private boolean ignoreCase = true;
	public SelectionTable() {
		this(null, null, true);
	}
	public SelectionTable(boolean ignoreCase) {
		this(null, null, ignoreCase);
	}
	public SelectionTable(String[] values) {
		this(values, values, true);
	}
	public SelectionTable(String[] values, boolean ignoreCase) {
		this(values, values, ignoreCase);
	}
	public SelectionTable(String[] values, String[] titles) {
		this(values, titles, true);
	}
	public SelectionTable(String[] values, String[] titles, boolean ignoreCase) {
		// Set before the items are added so that their duplicate check uses the requested case
		// rule.
		setIgnoreCase(ignoreCase);
		if (values != null) {
			setItems(values, titles);
		}
	}

	/**
	 * Copies the other table's items through addItem, so values this table already holds, under
	 * its own case rule, are skipped.
	 */
	public void add(SelectionTable data) {
		if (data != null) {
			for (int i = 0; i < data.getItemCount(); i++) {
				addItem((Item)data.items.get(i));
			}
		}
	}

	private void addItem(Item item) {
		addItem(item.getValue(), item.getTitle());
	}

	public void addItem(String value) {
		addItem(value, value);
	}

	/**
	 * A null title falls back to the value, then to "", while the value itself may stay null.
	 */
	public void addItem(String value, String title) {
		if (title == null) {
			title = value;
			if (title == null) title = "";
		}
		// The first add needs no duplicate check because the list is new.
		if (items == null) {
			items = new Vector();
		}
		else {
			// With ignoreCase true, adding "Left" after "left" keeps the existing item and its
			// title.
			int index = getItemIndexByValue(value);
			if (index != -1) return;
		}
		items.add(new Item(value, title));
	}

	public Item getItem(int index) {
		// Out-of-range indexes, including -1 from a failed lookup, give null, which the getTitle
		// and getValue helpers pass on.
		if (items != null && 0 <= index && index < items.size()) {
			return (Item)items.get(index);
		}
		return null;
	}

	public Item getItemByTitle(String title) {
		int index = getItemIndexByTitle(title);
		return getItem(index);
	}

	public Item getItemByValue(String value) {
		int index = getItemIndexByValue(value);
		return getItem(index);
	}

	public int getItemCount() {
		return (items != null) ? items.size() : 0;
	}

	public int getItemIndexByTitle(String title) {
		// A null title never matches. The value lookup below has no such guard and passes null on
		// to StringUtil.
		if (items != null && title != null) {
			for (int i = 0; i < items.size(); i++) {
				Item item = (Item)items.get(i);
				if (ignoreCase) {
					if (StringUtil.compareIgnoreCase(item.getTitle(), title)) {
						return i;
					}
				}
				else {
					if (StringUtil.compare(item.getTitle(), title)) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	public int getItemIndexByValue(String value) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				Item item = (Item)items.get(i);
				if (ignoreCase) {
					if (StringUtil.compareIgnoreCase(item.getValue(), value)) {
						return i;
					}
				}
				else {
					if (StringUtil.compare(item.getValue(), value)) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	public String getTitle(int index) {
		Item item = getItem(index);
		if (item != null) {
			return item.getTitle();
		}
		return null;
	}

	public String getTitle(String value) {
		Item item = getItemByValue(value);
		if (item != null) {
			return item.getTitle();
		}
		return null;
	}

	public String[] getTitles() {
		int size = getItemCount();
		// An empty table gives null rather than a zero-length array; the same holds for getValues.
		if (size > 0) {
		 String[] ret = new String[size];
			for (int i = 0; i < size; i++) {
				ret[i] = ((Item)items.get(i)).getTitle();
			}
			return ret;
		}
		return null;
	}

	public String getValue(int index) {
		Item item = getItem(index);
		if (item != null) {
			return item.getValue();
		}
		return null;
	}

	public String getValue(String title) {
		Item item = getItemByTitle(title);
		if (item != null) {
			return item.getValue();
		}
		return null;
	}

	public String[] getValues() {
		int size = getItemCount();
		if (size > 0) {
		 String[] ret = new String[size];
			for (int i = 0; i < size; i++) {
				ret[i] = ((Item)items.get(i)).getValue();
			}
			return ret;
		}
		return null;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	public void reset() {
		items = null;
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase  = ignoreCase;
	}

	public void setItems(String[] values) {
		setItems(values, values);
	}

	/**
	 * Replaces the whole list. Values beyond the end of titles use themselves as titles, so values
	 * {a,b,c} with titles {A} give A, b, c, and repeated values keep their first title.
	 */
	public void setItems(String[] values, String[] titles) {
		reset();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				String title = values[i];
				if (titles != null && i < titles.length) {
					title = titles[i];
				}
				addItem(values[i], title);
			}
		}
	}
}
