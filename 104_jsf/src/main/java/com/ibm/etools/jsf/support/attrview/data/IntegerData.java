package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Data class for integer attributes.
 */

public class IntegerData extends AttributeData implements IIntegerData {

	private int integer;

	public IntegerData(String attributeName) {
		super(attributeName);
	}

	/**
	 * Compare integer data.
	 */
	public boolean compare(IAttributeData data) {
		if (data instanceof IIntegerData)
			return PropertyDataUtil.compare(this, (IIntegerData) data);
		return false;
	}

	/**
	 * Get integer value.
	 */
	public int getInteger() {
		return integer;
	}

	/**
	 * Parses the integer out of the given
	 * string.
	 */
	public static int parseInteger(String integerString) {
		int integer = 0;

		try {
			integer = Integer.parseInt(integerString);
		} catch (NumberFormatException e) {
		}

		return integer;
	}

	/**
	 * Reset
	 */
	public void reset() {
		super.reset();
		this.integer = 0;
	}

	/**
	 * Set integer value.
	 */
	public void setInteger(int value) {
		// Assigned after setValue so the exact int is kept even though setValue reparses it.
		setValue(new Integer(value).toString());
		this.integer = value;
	}

	/**
	 * Copy specified data.
	 */
	public void setValue(IIntegerData data) {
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
		super.setValue(newValue);
		integer = parseInteger(newValue);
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
		reset();

		if (nodeList == null)
			return;

		for (int i = 0; i < nodeList.getLength(); i++) {
			Attr attr = getAttributeNode(nodeList.item(i));

			if (i == 0) {
				setValue(attr);
			} else {
				if (attr != null) {
					setAmbiguous((!specified) || (!StringUtil.compareIgnoreCase(getValue(), PropertyDataUtil.getAttributeValue(attr))));
				} else {
					setAmbiguous(specified);
				}
				if (isAmbiguous())
					return;
			}

		}
	}
}
