package com.ibm.etools.sdo.ui.internal;

import com.ibm.etools.sdo.ui.internal.util.StringUtil;

import java.util.Vector;

/** 
 *		SelectionTable - table containing Title's and Values. 
 *
 */
 
public class SelectionTable
{

	/** 
	 * Item - A single table item which contains a title and a value.
	 *
	 */	
	public class Item 
	{
		private String value;
		private String title;
				
		public Item(String value, String title) 
		{
			this.value = value; 
			this.title = title; 
		}

		public String getValue()
		{
			return value;
		}

		public String getTitle()
		{
			return title;
		}

	}

	/**
	 * Stays null until the first item is added; reset also sets it back to null.
	 */
	private Vector items;
	private boolean ignoreCase = true;
	
	/** 
	 * Creates a <code>SelectionTable</code> object.
	 */	

	public SelectionTable() 
	{
		this(null, null, true);
	}

	/** 
	 * Creates a <code>SelectionTable</code> object.
	 * @param ignoreCase <code>boolean</code> - indicates that case insensitive searches will be used.
	 */	

	public SelectionTable(boolean ignoreCase) 
	{
		this(null, null, ignoreCase);
	}

	/** 
	 * Creates a <code>SelectionTable</code> object.
	 * An item is added for each value. The value for each item will be used for the title.
	 * @param values <code>String[]</code> array of values (also used for titles)
	 */	

	public SelectionTable(String[] values) 
	{
		this(values, values, true);
	}

	/** 
	 * Creates a <code>SelectionTable</code> object.
	 * An item is added for each value. The value for each item will be used for the title.
	 * 
	 * @param values <code>String[]</code> array of values (also used for titles)
	 * @param ignoreCase <code>boolean</code> - indicates that case insensitive searches will be used.
	 */	
	public SelectionTable(String[] values, boolean ignoreCase) 
	{
		this(values, values, ignoreCase);
	}

	/** 
	 * Creates a <code>SelectionTable</code> object.
	 * An item is added for each value.
	 * The title of an item is the value of the item if titles is set to null
	 * or has no element at the item's position.
	 * 
	 * @param values <code>String[]</code> of collection of values 
	 * @param titles <code>String[]</code> value of collection of titles
	 */	
	public SelectionTable(String[] values, String[] titles) 
	{
		this(values, titles, true);
	}

	/** 
	 * Creates a <code>SelectionTable</code> object.
	 * An item is added for each value.
	 * The title of an item is the value of the item if titles is set to null
	 * or has no element at the item's position.
	 * 
	 * @param values <code>String[]</code> of collection of values 
	 * @param titles <code>String[]</code> value of collection of titles
	 * @param ignoreCase <code>boolean</code> - indicates that case insensitive searches will be used.
	 */	
	public SelectionTable(String[] values, String[] titles, boolean ignoreCase) 
	{
		setIgnoreCase(ignoreCase);
		if (values != null)
		{
			setItems(values, titles);
		}

	}

	/** 
	 * Appends the items of an existing <code>SelectionTable</code> object onto itself.
	 * Note: Items with duplicate values are not added.
	 * 
	 * @param table <code>SelectionTable</code> containing items added to this object.
	 */	
	public void add(SelectionTable table)
	{
		if (table != null)
		{
			for (int i = 0; i < table.getItemCount(); i++)
			{
				// Goes through addItem, so values already present here, under the current case
				// rule, are skipped.
				addItem((Item) table.items.get(i));
			}
		}
	}

	/** 
	 * Adds a new item with the value and title of an existing item.
	 * Note: Items with duplicate values are not added.
	 * 
	 * @param item <code>Item</code> whose value and title are copied.
	 */	
	private void addItem(Item item)
	{
		addItem(item.getValue(), item.getTitle());
	}
	
	/** 
	 * Creates new item. Note: item is only created if exiting item with same value does not exist.
	 * The title for this item is set equal to its value.
	 * 
	 * @param value <code>String</code> object to be added to the <code>SelectionTable</code> object.
	 */	
	
	public void addItem(String value)
	{
		addItem(value, value);
	}

	/** 
	 * Creates new item. Note: item is only created if exiting item with same value does not exist.
	 * 
	 * @param value <code>String</code> representing a value to be added to the <code>SelectionTable</code> object.
	 * @param title <code>String</code> representing corresponding title.
	 */	
	
	public void addItem(String value, String title)
	{
		// A missing title falls back to the value, and then to "", so a title is never null.
		if (title == null)
		{
			title = value;
			if (title == null)
			{
				title = "";
			}
		}
		if (items == null)
		{
			items = new Vector();
		}
		else if (getItemIndexByValue(value) != -1)
		{
			return;
		}
		items.add(new Item(value, title));
	}
	
	/** 
	 * Returns the item referenced by index.
	 * 
	 * @param index <code>int</code>index in collection where item is located.
	 * @return referenced <code>Item</code>.
	 */	
	
	public Item getItem(int index)
	{
		if( (items == null) || (index < 0) || (index >= items.size()) )
		{
			return null;
		}
		return (Item) items.get(index);
	}
	
	/** 
	 * Returns the item referenced by title.
	 * 
	 * @param title <code>String</code> representing the title object referred to by this item.
	 * @return referenced <code>Item</code>.
	 */	
	
	public Item getItemByTitle(String title)
	{
		return getItem(getItemIndexByTitle(title));
	}

	/** 
	 * Returns the item referenced by value.
	 * 
	 * @param value <code>String</code> representing the value object referred to by this item.
	 * @return referenced <code>Item</code>.
	 */	
	
	public Item getItemByValue(String value)
	{
		return getItem(getItemIndexByValue(value));
	}
	
	/** 
	 * Returns the item count for the collection.
	 * 
	 * @return number of items.
	 */	
	public int getItemCount()
	{
		return (items != null) ? items.size() : 0;
	}

	/** 
	 * Returns an index into the table by title
	 * 
	 * @param title <code>String</code> representing the title object referred to by this item.
	 * @return index position of the item associated with the title. 
	 */	
	public int getItemIndexByTitle(String title)
	{
		// A null title never matches, but a null value can match a stored null value.
		if( (items != null) && (title != null) )
		{
			for (int i = 0; i < items.size(); i++)
			{
				Item item = (Item) items.get(i);
				if (ignoreCase)
				{
					if (StringUtil.compareIgnoreCase(item.getTitle(), title))
					{
						return i;	
					}
				}
				else
				{
					if (StringUtil.compare(item.getTitle(), title))
					{
						return i;	
					}
				}
			}
		}
		return -1;
	}

	/** 
	 * Returns an index into the table by value.
	 * 
	 * @param value <code>String</code> representing the value object referred to by this item.
	 * @return index position of the item associated with the value. 
	 */	

	public int getItemIndexByValue(String value)
	{
		if(items != null)
		{
			for (int i = 0; i < items.size(); i++)
			{
				Item item = (Item) items.get(i);
				if (ignoreCase)
				{
					if (StringUtil.compareIgnoreCase(item.getValue(), value))
					{
						return i;	
					}
				}
				else
				{
					if (StringUtil.compare(item.getValue(), value))
					{
						return i;	
					}
				}
			}

		}
		return -1;
	}

	/** 
	 * Returns title associated with the item returned by the index.
	 * 
	 * @param index <code>int</code> index position of object associated with the Item.
	 * @return String representing the <code>Title</code> object of the referenced item.
	 */	

	public String getTitle(int index)
	{
		Item item = getItem(index);
		if(item != null)
		{
			return item.getTitle();
		}
		return null;
	}

	/** 
	 * Returns title associated with the item referenced by the <code>value</code> parameter.
	 * 
	 * @param value <code>String</code> representing value object referred to by the title object of the referenced item.
	 * @return String representing the <code>Title</code> object of the referenced item.
	 */	

	public String getTitle(String value)
	{
		Item item = getItemByValue(value);
		if(item != null)
		{
			return item.getTitle();
		}
		return null;
	}

	/** 
	 * Returns a collection of titles .
	 * @return <code>String[]</code> of titles.
	 */	

	public String[] getTitles()
	{
		int count = getItemCount();
		if (count > 0)
		{
			String[] titles = new String[count];
			for (int i = 0; i < count; i++)
			{
				titles[i] = ((Item) items.get(i)).getTitle();
			}
			return titles;
		}
		// Returns null, not an empty array, when the table is empty; getValues does the same.
		return null;
	}

	/** 
	 * Returns the value associated with the item indexed by a row.
	 * @param index <code>int</code> index into collection of items
	 * @return String of value referenced by the specified index
	 */	
	
	public String getValue(int index)
	{
		Item item = getItem(index);
		if(item != null)
		{
			return item.getValue();
		}
		return null;
	}

	/** 
	 * Returns the value associated with the item referenced by the <code>title</code> parameter.
	 * @param title <code>String</code> representing the title object referred to by the value object of the referenced item.
	 * @return String of value of referenced item
	 */	
	
	public String getValue(String title)
	{
		Item item = getItemByTitle(title);
		if(item != null)
		{
			return item.getValue();
		}
		return null;
	}
	
	/** 
	 * Returns a collection of values.
	 * @return <code>String[]</code> of values.
	 */
	
	public String[] getValues()
	{
		int count = getItemCount();
		if (count > 0)
		{
			String[] values = new String[count];
			for (int i = 0; i < count; i++)
			{
				values[i] = ((Item) items.get(i)).getValue();
			}
			return values;
		}
		return null;
	}

	/** 
	 * Returns a <code>Value</code> indicating whether case will be ignored for string compares.
	 * @return <code>boolean</code> indicating status of string compares.
	 */
	
	public boolean isIgnoreCase() 
	{
		return ignoreCase;
	}
	
	/** 
	 * Resets (internal) pointer to the collection back to a null value.
	 */
	public void reset()
	{
		// After this, getItemCount is 0 and lookups return -1 or null.
		items = null;
	}

	/** 
	 * Manipulates the value of the <code>ignoreCase</code> <code>boolean</code> that determines 
	 * if case will be ignored for string compares. Searches are case insensitive by default.
	 *
	 * @param ignoreCase <code>boolean</code> - indicates that case insensitive searches will be used.
	 */
	
	public void setIgnoreCase(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	/** 
	 * Inserts each element of the collection into a single item. An item is added for each value. 
	 * The value for each item will be used for the title.
	 * @param values <code>String[]</code> of collection of values (also used for titles)
	 */
	public void setItems(String[] values)
	{
		setItems(values, values);
	}

	/** 
	 * Replaces the items of this table.
	 * An item is added for each value.
	 * The title of an item is the value of the item if titles is set to null
	 * or has no element at the item's position.
	 * 
	 * @param values <code>String[]</code> of collection of values 
	 * @param titles <code>String[]</code> value of collection of titles
	 */	
	public void setItems(String[] values, String[] titles)
	{
		reset();
		if (values != null) 
		{
			for (int i = 0; i < values.length; i++)
			{
				// Titles shorter than values fall back to the value; for example, values {a,b} and
				// titles {A} give items a/A and b/b.
				addItem(values[i], ((titles != null) && (titles.length > i)) ? titles[i] : values[i]);
			}
		}

	}

}
