/*
 * Holds a dimension attribute across a node selection and splits its value into a numeric part and
 * a suffix. When suffix values are given, a SelectionTable lists them, and setValue(String)
 * derives the cached integer, integer string, suffix string and selected index from each new
 * value. Without suffix values, the whole value is the integer string and no suffix is tracked.
 * update reads the attribute from each node, keeps the first value and flags ambiguity on a later
 * mismatch.
 */
package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DimensionData
 */
public class DimensionData extends AttributeData implements IDimensionData {
	private SelectionTable suffixTable = null;
	private String[] suffixValues, suffixTitles;
	private String suffixString, integerString;
	private int integer, suffixSelection;

	public DimensionData(String attributeName) {
		this(attributeName, null, null);
	}

	public DimensionData(String attributeName, String[] suffixValues, String[] suffixTitles) {
		super(attributeName);
		this.suffixValues = suffixValues;
		this.suffixTitles = suffixTitles;
		// With null suffix values no table is built, and getSuffixValue then returns null.
		initSuffixTable();
	}

	/**
	 * @see IDimensionData#compare(IDimensionData)
	 */
	public boolean compare(IDimensionData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/**
	 * @see IDimensionData#getInteger()
	 */
	public int getInteger() {
		return integer;
	}

	/**
	 * @see IDimensionData#getIntegerString()
	 */
	public String getIntegerString() {
		return integerString;
	}

	/**
	 * @see IDimensionData#getSuffixSelection()
	 */
	public int getSuffixSelection() {
		return suffixSelection;
	}

	/**
	 * @see IDimensionData#getSuffixString()
	 */
	public String getSuffixString() {
		return suffixString;
	}

	public SelectionTable getSuffixTable() {
		return suffixTable;
	}

	public String getSuffixValue(int type) {
		return suffixTable != null ? suffixTable.getValue(type) : null;
	}

	/**
	 * Initializes a suffix table.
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
	 * Converts a given string to an integer value.
	 */
	public static int parseInteger(String strValue, int defValue) {
		int i = defValue;
		if (strValue != null) {
			try {
				// Any failure falls back to defValue: parseInteger("auto", 0) passes null to
				// parseInt, which throws NumberFormatException, and a digit run too large for int
				// such as "99999999999" throws as well; both cases yield 0.
				i = Integer.parseInt(parseIntegerString(strValue));
			} catch (NumberFormatException e) {
			}
		}
		return i;
	}

	/**
	 * Extracts an integer part of a string.
	 */
	public static String parseIntegerString(String strValue) {

		String intValue = null;
		if (strValue == null)
			return intValue;

		strValue = strValue.trim();

		char vc[] = strValue.toCharArray();
		int i = 0;
		for (i = 0; i < vc.length && Character.isDigit(vc[i]); i++);

		// Example: "50%" gives "50", "50" stays "50", and "auto" gives null.
		if (i == 0) { // The case like "auto"
			return null;
		}
		if (i < vc.length) {
			intValue = strValue.substring(0, i);
		} else {
			intValue = strValue;
		}
		return intValue;

	}

	/**
	 * Extracts an suffix part of a string.
	 */
	public static String parseSuffixString(String strValue) {

		String sufValue = null;
		if (strValue == null)
			return sufValue;

		strValue = strValue.trim();

		char vc[] = strValue.toCharArray();
		int i = 0;
		for (i = 0; i < vc.length && Character.isDigit(vc[i]); i++);

		// Example: "50%" gives "%", "auto" is returned whole, and "50" has no suffix, so it gives
		// null.
		if (i == 0) { // The case like "auto"
			return strValue;
		}
		if (i < vc.length) {
			sufValue = strValue.substring(i);
		} else {
			sufValue = null;
		}
		return sufValue;

	}

	/**
	 * Reset method.
	 */
	public void reset() {
		super.reset();

		integer = 0;
		// -1 means no suffix is selected; the table is then rebuilt from the constructor arrays.
		suffixSelection = -1;

		initSuffixTable();
	}

	/**
	 * @see IDimensionData#setValue(IDimensionData)
	 */
	public void setValue(IDimensionData data) {
		if (data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	public void setValue(String value) {
		super.setValue(value);

		if (suffixTable != null) {
			this.suffixString = parseSuffixString(value);
			this.suffixSelection = suffixTable.getItemIndexByValue(suffixString);

			// A listed suffix such as "%" in "50%" leaves the integer string "50".
			if (suffixSelection != -1) {
				this.integerString = parseIntegerString(value);
			} else {
				// An unlisted suffix, as in "50px" when only "%" is listed, selects the item whose
				// title is empty, adding one if the table has none, and keeps the whole value as
				// the integer string.
				int i = suffixTable.getItemIndexByTitle("");
				if (i != -1) {
					this.suffixString = suffixTable.getTitle(i);
					this.suffixSelection = i;
				} else {
					this.suffixString = "";
					suffixTable.addItem(suffixString);
					this.suffixSelection = suffixTable.getItemCount() - 1;
				}
				this.integerString = value;
			}
		} else {
			this.suffixString = null;
			this.suffixSelection = -1;
			this.integerString = value;
		}
		// parseInteger parses the digits again, so "50px" still gives integer 50.
		this.integer = parseInteger(integerString, 0);
	}

	private void setValue(Attr attr) {
		if (attr != null) {
			setValue(PropertyDataUtil.getAttributeValue(attr));
		} else {
			reset();
		}
	}

	/**
	 * Update method.
	 */
	public void update(NodeList nodeList) {

		this.nodeList = nodeList;

		reset();

		if (nodeList == null)
			return;

		for (int i = 0; i < nodeList.getLength(); i++) {

			Node node = nodeList.item(i);
			Attr attr = getAttributeNode(node);

			if (i == 0) {
				setValue(attr);
				continue;
			}

			if (attr != null) {
				// Later nodes are compared ignoring case, and the loop stops at the first
				// ambiguity.
				if (!isSpecified() || !StringUtil.compareIgnoreCase(getValue(), PropertyDataUtil.getAttributeValue(attr))) {
					setAmbiguous(true);
				}
			} else {
				if (isSpecified()) {
					setAmbiguous(true);
				}
			}

			if (isAmbiguous()) {
				return;
			}
		}
	}
}
