/*
 * Holds a color attribute of the selected nodes as text and converts it to an SWT RGB on request
 * through CSSColor. update takes the first node's value and checks each later node with
 * PropertyDataUtil.compareColor, stopping at the first node that differs in value or in having the
 * attribute.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.webedit.render.style.CSSColor;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

/**
 * Data class for color attributes.
 */

public class ColorData extends AttributeData implements IColorData {

	/**
	 * Constructor
	 */
	public ColorData(String attributeName) {
		super(attributeName);
	}

	/**
	 * Compare color data.
	 */
	public boolean compare(IAttributeData data) {
		if (data instanceof IColorData)
			return PropertyDataUtil.compare(this, (IColorData) data);
		return false;
	}

	/**
	 * Get color value.
	 */
	public RGB getColor() {
		// Stays null when no value is set or CSSColor rejects the text as a color name.
		RGB rgb = null;

		String value = getValue();

		if ((value != null) && (CSSColor.isValidColorName(value))) {
			rgb = CSSColor.stringToRGB(value);
		}

		return rgb;
	}

	/**
	 * Reset
	 */
	public void reset() {
		super.reset();
	}

	/**
	 * Copy specified attribute values.
	 */
	public void setValue(IColorData data) {
		// Copies only the value; this object's ambiguous flag is left as it was.
		if (data.isSpecified()) {
			setValue(data.getValue());
		} else {
			reset();
		}
	}

	/**
	 * Sets the value and specified property to true.
	 */
	public void setValue(String newValue) {
		super.setValue(newValue);
	}

	/**
	 * Sets the value and specified property from attribute.
	 */
	private void setValue(Attr attr) {
		// A missing attribute clears value, specified and ambiguous rather than storing null.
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
					if ((!isSpecified()) || (!PropertyDataUtil.compareColor(getValue(), PropertyDataUtil.getAttributeValue(attr)))) {
						setAmbiguous(true);
					}
				} else {
					if (isSpecified()) {
						setAmbiguous(true);
					}
				}
				// Later nodes cannot clear the flag once set, so scanning stops at the first
				// conflict.
				if (isAmbiguous())
					return;
			}
		}
	}
}
