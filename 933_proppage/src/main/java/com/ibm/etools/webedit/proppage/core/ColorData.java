/*
 * Holds a color attribute's value across a node selection. update reads the named attribute from
 * each node and keeps the first node's value. It marks ambiguity when a later node lacks the
 * attribute, or when its color differs according to PropertyDataUtil.compareColor. getColor turns
 * the stored value into an SWT RGB.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.utils.ColorUtil;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data object for a color attribute.
 */

public class ColorData extends AttributeData implements IColorData {
	/**
	 * Constructor for ColorData.
	 */
	public ColorData(String attributeName) {
		super(attributeName);
	}

	/**
	 * @see IColorData#compare(IColorData)
	 */
	public boolean compare(IColorData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/**
	 * @see IColorData#getColor()
	 */
	public RGB getColor() {
		String colorName = getValue();
		// Null is returned for a missing value or for a name ColorUtil does not accept, so callers
		// must handle null.
		if (colorName != null && ColorUtil.isValidColorName(colorName)) {
			return ColorUtil.stringToRGB(colorName);
		} else {
			return null;
		}
	}

	public void reset() {
		super.reset();
	}

	/**
	 * @see IColorData#setValue(IColorData)
	 */
	public void setValue(IColorData data) {
		// Only the value is copied; the source's ambiguity flag is not carried over.
		if (data.isSpecified()) {
			setValue(data.getValue());
		} else {
			reset();
		}
	}

	public void setValue(String colorName) {
		super.setValue(colorName);
	}

	private void setValue(Attr attr) {
		// A node without the attribute resets the data, so a first node lacking it leaves the data
		// unspecified.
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
				if (!isSpecified() || !PropertyDataUtil.compareColor(getValue(), PropertyDataUtil.getAttributeValue(attr))) {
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
