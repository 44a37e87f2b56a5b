/*
 * Treats an attribute as on when present and off when absent, whatever its text. getBoolean
 * reports the specified flag, setBoolean(true) stores an empty string value and setBoolean(false)
 * clears value and specified. update turns the data on from the first node and marks it ambiguous
 * when a later node differs in having the attribute.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Data class for on/off attributes.
 */

public class OnOffData extends AttributeData implements IBooleanData {

	public OnOffData(String attributeName) {
		super(attributeName);
	}

	/**
	 * Compare on/off data.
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
		return specified;
	}

	/**
	 * Set boolean value.
	 */
	public void setBoolean(boolean value) {
		// Turning off leaves the ambiguous flag as it was, unlike reset.
		specified = value;
		this.value = value ? "" : null;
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
		// Any text, even "off", makes getBoolean return true.
		specified = true;
		value = newValue;
	}

	/**
	 * Update data.
	 */
	public void update(NodeList nodeList) {
		this.nodeList = nodeList;
		reset();

		if (nodeList == null)
			return;

		for (int cntr = 0; cntr < nodeList.getLength(); cntr++) {
			Attr attr = getAttributeNode(nodeList.item(cntr));

			if (cntr == 0) {
				if (attr != null) {
					setBoolean(true);
				} else {
					reset();
				}
			} else {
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
