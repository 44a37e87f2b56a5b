/*
 * Ordered list of value/title pairs with lookup by index, value or title, used as choice data.
 * addItem skips a value that is already present, so values stay unique under the case rule in
 * force when each item was added, and the first title for a value is kept. ignoreCase (true unless
 * set otherwise) is applied at every lookup and duplicate check, and changing it does not re-check
 * stored items. An empty table keeps items as null, and getTitles and getValues then return null
 * rather than an empty array.
 */
package com.ibm.etools.webedit.editor.internal.attrview.collector;

import com.ibm.etools.attrview.utils.StringUtil;

import java.util.Vector;

public class SelectionTable {
	
	private Vector items;
	private boolean ignoreCase = true;
	
	public class Item {
		private String value;
		private String title;
		/**
		 * Constructor for Item.
		 */
		public Item(String value, String title) {
			super();
			this.value = value;
			this.title = title;
		}
		public String getValue(){
			return value;
		}
		public String getTitle(){
			return title;
		}
	}

	/**
	 * Constructor for SelectionTable.
	 */
	public SelectionTable() {
		this(null, null, true);
	}

	/**
	 * Constructor for SelectionTable.
	 */
	public SelectionTable(boolean ignoreCase) {
		this(null, null, ignoreCase);
	}

	/**
	 * Constructor for SelectionTable.
	 */
	public SelectionTable(String[] values) {
		this(values, values, true);
	}
	
	/**
	 * Constructor for SelectionTable.
	 */
	public SelectionTable(String[] values, boolean ignoreCase) {
		this(values, values, ignoreCase);
	}
	
	/**
	 * Constructor for SelectionTable.
	 */
	public SelectionTable(String[] values, String[] titles) {
		this(values, titles, true);
	}
	
	/**
	 * Constructor for SelectionTable.
	 */
	public SelectionTable(String[] values, String[] titles, boolean ignoreCase) {
		super();
		
		setIgnoreCase(ignoreCase);
		// With null values the table starts empty; titles may be shorter than values (see
		// setItems).
		if (values != null)setItems(values, titles);
	}

	// add
	public void add(SelectionTable table) {
		if (table != null) {
			for (int i = 0; i < table.getItemCount(); i++) {
				// Reads the other table's items directly in order; each passes through this
				// table's duplicate check, so values already here are skipped.
				addItem((Item) table.items.get(i));
			}
		} else {
			return;
		}
	}
	
	// add
	private void addItem(Item item) {
		addItem(item.getValue(), item.getTitle());
	}

	// add
	public void addItem(String value) {
		addItem(value, value);
	}
	
	// add
	public void addItem(String value, String title) {
		// Title falls back to the value, then to "": addItem("red", null) stores title "red", and
		// a null value with a null title stores title "".
		if (title == null) {
			title = value;
			if (title == null)title = "";
		}
		
		// The first add creates the vector, so no duplicate check is needed while it is empty.
		if (items == null) {
			items = new Vector();
		} else if (getItemIndexByValue(value) != -1) {
			return; // duplicate
		}
		
		items.add(new Item(value, title));
	}
	
	// get
	public Item getItem(int index) {
		// An index out of range, including -1 from a failed search, gives null instead of an
		// exception.
		if (items != null && 0 <= index && index < items.size()) return ((Item) items.get(index));
		else return null;
	}
	
	// get
	public Item getItemByTitle(String title) {
		return getItem(getItemIndexByTitle(title));
	}

	// get
	public Item getItemByValue(String value) {
		return getItem(getItemIndexByValue(value));
	}
	
	// get
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}
	
	// getItemIndex
	public int getItemIndexByTitle(String title) {
		// A null title or empty table gives -1. Titles are not unique, so with repeated titles the
		// earliest item is returned.
		if (items != null && title != null) {
			Item item;
			for (int i = 0; i < items.size(); i++) {
				item = (Item) items.get(i);
				if (ignoreCase) {
					if (com.ibm.etools.attrview.utils.StringUtil.compareIgnoreCase(item.getTitle(), title)) return i;
				} else {
					if (com.ibm.etools.attrview.utils.StringUtil.compare(item.getTitle(), title)) return i;
				}
			}
			return -1;
		}
		return -1;
	}
	
	// getItemIndex
	public int getItemIndexByValue(String value) {
		if (items != null) {
			Item item;
			for (int i = 0; i < items.size(); i++) {
				item = (Item) items.get(i);
				if (ignoreCase) {
					if (com.ibm.etools.attrview.utils.StringUtil.compareIgnoreCase(item.getValue(), value)) return i;
				} else {
					if (com.ibm.etools.attrview.utils.StringUtil.compare(item.getValue(), value)) return i;
				}
			}
			return -1;
		}
		return -1;
	}
	
	// get
	public String getTitle(int index) {
		Item item = getItem(index);
		if (item != null)return item.getTitle();
		return null;
	}
	
	// get
	public String getTitle(String value) {
		Item item = getItemByValue(value);
		if (item != null)return item.getTitle();
		return null;
	}
	
	// get
	public String[] getTitles() {
		String[] result;
		int count = getItemCount();
		if (count > 0) {
			result = new String[count];
			for (int i = 0; i < count; i++) {
				result[i] = ((Item) items.get(i)).getTitle();
			}
		} else {
			// Callers get null, not an empty array, when there are no items.
			result = null;
		}
		return result;
	}
	
	// get
	public String getValue(int index) {
		Item item = getItem(index);
		if (item != null)return item.getValue();
		return null;
	}

	// get
	public String getValue(String title) {
		Item item = getItemByTitle(title);
		if (item != null) return item.getValue();
		return null;
	}

	// get
	public String[] getValues() {
		String[] result;
		int count = getItemCount();
		if (count > 0) {
			result = new String[count];
			for (int i = 0; i < count; i++) {
				result[i] = ((Item) items.get(i)).getValue();
			}
		} else {
			result = null;
		}
		return result;
	}
	
	// is
	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	// reset
	public void reset() {
		// Drops every item; getItemCount then returns 0 and the next addItem creates a new vector.
		items = null;
	}

	// set
	public void setIgnoreCase(boolean value) {
		// Affects only later lookups and duplicate checks; stored items are not merged or split.
		ignoreCase = value;
	}
	
	// set
	public void setItems(String[] values) {
		setItems(values, values);
	}
	// set
	public void setItems(String[] values, String[] titles) {
		// Replaces any earlier content. Repeated values are dropped, so the count can be below
		// values.length.
		reset();
		String title;
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// Missing titles fall back to the value: values {"1","2","3"} with titles {"One"}
				// give titles "One", "2", "3".
				title = (titles != null && i < titles.length) ? titles[i] : values[i];
				addItem(values[i], title);
			}
		}
	}
}
