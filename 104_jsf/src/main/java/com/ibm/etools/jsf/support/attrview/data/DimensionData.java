/*
 * Splits a dimension value such as "100%" into leading digits and a trailing suffix, and maps the
 * suffix to an entry in a SelectionTable built from the given suffix values and titles. An unknown
 * suffix selects, or adds, an entry with an empty title and keeps the whole text as the integer
 * string. update fills the data from the first selected node and marks it ambiguous when a later
 * node's attribute is missing or differs ignoring case.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Data class for attribute data with dimension (i.e. "width").
 */

public class DimensionData extends AttributeData implements IDimensionData {
		/**
		 * Null when no suffix values were given; reset rebuilds it through initSuffixTable from
		 * suffixValues and suffixTitles.
		 */
		private SelectionTable suffixTable = null;

	private String[] suffixValues;
	private String[] suffixTitles;
	private String suffixString;
	/**
	 * Index into suffixTable, or -1 when nothing is selected or there is no table.
	 */
	private int suffixSelection;
	private String integerString;
	private int integer;

	public DimensionData(String attributeName) {
		this(attributeName, null, null);
	}

	/**
	 * Constructor
	 */
	public DimensionData(String attributeName, String[] suffixValues, String[] suffixTitles) {
		super(attributeName);
		this.suffixValues = suffixValues;
		this.suffixTitles = suffixTitles;
		initSuffixTable();
	}
	
	/**
	 * compare dimension data.
	 */
	public boolean compare(IAttributeData data) {
		if (data instanceof IDimensionData)
			return PropertyDataUtil.compare(this, (IDimensionData) data);
		return false;
	}

	/**
	 * Get integer value.
	 */
	public int getInteger() {
		return integer;
	}

	/**
	 * Returns the integer string.
	 */
	public String getIntegerString() {
		return integerString;
	}

	/**
	 * Returns the suffix selection.
	 */
	public int getSuffixSelection() {
		return suffixSelection;
	}

	/**
	 * Returns the suffix string.
	 */
	public String getSuffixString() {
		return suffixString;
	}

	/**
	 * Returns the suffix table.
	 */
	public SelectionTable getSuffixTable() {
		return suffixTable;
	}

	/**
	 * Returns the suffix value at the given index.
	 */
	public String getSuffixValue(int index) {
		if (suffixTable != null) {
			return suffixTable.getValue(index);
		}
		return null;
	}

	/**
	 * Inits the suffix table.
	 */
	private void initSuffixTable() {
		if (suffixValues != null) {
			if (suffixTable == null) {
				suffixTable = new SelectionTable(suffixValues, suffixTitles);
			} else {
				suffixTable.reset();
				suffixTable.setItems(suffixValues, suffixTitles);
			}
		} else {
			suffixTable = null;
		}
	}

	/**
	 * Returns the integer part of the given value.
	 */
	public static int parseInteger(String integerString, int defaultInteger) {
		// Falls back to defaultInteger when the text is null, has no leading digits or overflows
		// int; "12px" gives 12, "px" gives the default because parseInt rejects null.
		int integer = defaultInteger;

		if (integerString != null) {
			try {
				integer = Integer.parseInt(parseIntegerString(integerString));
			} catch (NumberFormatException e) {
				//do nothing
			}
		}
		return integer;
	}

	/**
	 * Returns the integer string part of the given value.
	 */
	public static String parseIntegerString(String value) {
		// Returns the run of digits at the start of the trimmed text, or null when it starts with
		// anything else: " 50% " gives "50", "-5" gives null.
		if (value == null)
			return null;
			
		value = value.trim();
			
		char[] valueChar = value.toCharArray();
		
		int enumIndex = 0;
		while ((enumIndex < valueChar.length) && (Character.isDigit(valueChar[enumIndex]))) {
			enumIndex++;	
		}
		
		if (enumIndex == 0)
			return null;
			
		String nvalue = null;
		if (enumIndex < valueChar.length) {
			nvalue = value.substring(0, enumIndex);
		} else {
			nvalue = value;
		}
		return nvalue;
	}

	/**
	 * Returns the suffix string part of the given value.
	 */
	public static String parseSuffixString(String value) {
		// Returns what follows the leading digits of the trimmed text: "50%" gives "%", "auto"
		// gives "auto", and "120" gives null.
		if (value == null)
			return null;
			
		value = value.trim();
			
		char[] valueChar = value.toCharArray();
		
		int enumIndex = 0;
		while ((enumIndex < valueChar.length) && (Character.isDigit(valueChar[enumIndex]))) {
			enumIndex++;	
		}
		
		if (enumIndex == 0)
			return value;
			
		String nvalue = null;
		if (enumIndex < valueChar.length) {
			nvalue = value.substring(enumIndex);
		}
		return nvalue;
	}

	/**
	 * Reset
	 */
	public void reset() {
		super.reset();
		this.integer = 0;
		this.suffixSelection = -1;
		initSuffixTable();
	}

	/**
	 * Copy specified data.
	 */
	public void setValue(IDimensionData data) {
		if (data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	/**
	 * Sets the value and specified property to true.
	 */
	public void setValue(String newValue) {
		// For example, when the table finds "%", "50%" selects that entry with integer string
		// "50"; "50em" with no matching entry selects the empty-title entry and keeps "50em" as
		// integer string, while integer is still 50.
		super.setValue(newValue);

		// set suffix related properties
		if (suffixTable != null) {
			suffixString = parseSuffixString(newValue);
			suffixSelection = suffixTable.getItemIndexByValue(suffixString);
			if (suffixSelection != -1) {
				// split suffix
				integerString = parseIntegerString(newValue);
			} else {
				// find unknown property
				int index = suffixTable.getItemIndexByTitle("");
				if (index != -1) {
					suffixString = suffixTable.getTitle(index);
					suffixSelection = index;
				} else {
					suffixString = "";
					suffixTable.addItem(suffixString);
					suffixSelection = suffixTable.getItemCount() - 1;
				}
				integerString = newValue;
			}
		} else {
			suffixString = null;
			suffixSelection = -1;
			// Without a table the whole value is the integer string, so "30px" still yields
			// integer 30 through parseInteger.
			integerString = newValue;
		}		
		integer = parseInteger(integerString, 0);
	}

	/**
	 * Sets the value and specified property from attribute.
	 */
	private void setValue(Attr attr) {
		if (attr != null) {
			setValue(PropertyDataUtil.getAttributeValue(attr));
		} else {
			reset();
		}
	}

	/**
	 * Update data.
	 */
	public void update(NodeList nodeList) {
		this.nodeList = nodeList;
		// Clears the previous selection's state before the scan; a null list leaves the data
		// unspecified.
		reset();

		if (nodeList == null)
			return;

		for (int cntr = 0; cntr < nodeList.getLength(); cntr++) {
			Attr attr = getAttributeNode(nodeList.item(cntr));

			if (cntr == 0) {
				setValue(attr);
			} else {
				if (attr != null) {
					if ((!isSpecified()) || (!StringUtil.compareIgnoreCase(getValue(), PropertyDataUtil.getAttributeValue(attr)))) {
						setAmbiguous(true);
					}
				} else {
					if (isSpecified()) {
						setAmbiguous(true);
					}
				}
				if (isAmbiguous())
					return;
			}
		}
	}
}
