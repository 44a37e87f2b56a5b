/*
 * Holds one boolean attribute of the selected nodes as the text "true" or "false", matched
 * ignoring case. getBoolean falls back to the unspecified default when the attribute is absent,
 * and to the novalue default when a stored value is null or neither word. update takes the first
 * node's attribute and marks the data ambiguous only where a later node differs in having the
 * attribute at all.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Data class for boolean attributes.
 */

public class BooleanData extends AttributeData implements IBooleanData {

	private static final String TRUE = "true";
	private static final String FALSE = "false";
	private boolean unspecified;
	private boolean novalue;

	public BooleanData(String attributeName, boolean unspecified, boolean novalue) {
		super(attributeName);
		setUnspecified(unspecified);
		setNovalue(novalue);
	}

	/**
	 * Compare boolean data.
	 */
	public boolean compare(IAttributeData data) {
		if (data instanceof IBooleanData)
			return PropertyDataUtil.compare(this, (IBooleanData) data);
		return false;
	}

	/**
	 * Get boolean value.
	 */
	public boolean getBoolean() {
		return parseValue(value);
	}

	/**
	 * The argument is not used; the stored getValue() is parsed instead, so a stored "TRUE" yields
	 * true and "maybe" yields novalue.
	 */
	private boolean parseValue(String string) {

		if (!isSpecified()) {
			return unspecified;
		}

		if (getValue() != null) {
			string = getValue();
			if ((string.equalsIgnoreCase(TRUE))) {
				return true;
			} else if ((string.equalsIgnoreCase(FALSE))) {
				return false;
			}
		}
		return novalue;
	}

	/**
	 * Set boolean value.
	 */
	public void setBoolean(boolean value) {
		specified = true;
		this.value = value ? TRUE : FALSE;
	}

	/**
	 * Sets the novalue property.
	 */
	public void setNovalue(boolean newNovalue) {
		novalue = newNovalue;
	}

	/**
	 * Sets the unspecified property.
	 */
	public void setUnspecified(boolean newUnspecified) {
		unspecified = newUnspecified;
	}

	/**
	 * Copy specified data.
	 */
	public void setValue(IBooleanData data) {
		if (data.isSpecified()) {
			setBoolean(data.getBoolean());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	/**
	 * Sets the value and specified property to true.
	 */
	public void setValue(String newValue) {
		specified = true;
		// Boolean's constructor gives true only for "true" ignoring case, so "Yes" or null are
		// stored as "false".
		value = new Boolean(newValue).toString();
	}

	/**
	 * Update data.
	 */
	public void update(NodeList nodeList) {
		this.nodeList = nodeList;
		reset();

		if (nodeList == null)
			return;

		for (int i = 0; i < nodeList.getLength(); i++) {
			Attr attr = getAttributeNode(nodeList.item(i));
			if (i == 0) {
				if (attr != null) {
					setValue(PropertyDataUtil.getAttributeValue(attr));
				} else {
					reset();
				}
			} else {
				// Only presence is compared; nodes whose values differ, such as "true" on one and
				// "false" on another, do not make the data ambiguous.
				if (attr != null) {
					if (!specified) {
						ambiguous = true;
					}
				} else {
					if (specified) {
						ambiguous = true;
					}
				}
			}
		}
	}
}
