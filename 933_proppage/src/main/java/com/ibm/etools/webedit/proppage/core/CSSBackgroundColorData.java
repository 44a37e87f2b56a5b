/*
 * Reads the background-color from each node's CSS context and merges the results into one value
 * for a property page. The first node sets the value, and any later node whose color differs marks
 * the data ambiguous. Colors are compared with PropertyDataUtil.compareCSSColor rather than plain
 * string equality.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.css.dialogs.properties.ColorUtil;
import com.ibm.sse.model.css.util.declaration.CSSPropertyContext;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CSSBackgroundColorData extends CSSPropertyData implements IColorData {
	public CSSBackgroundColorData() {
		super();
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IColorData#compare(IColorData)
	 */
	public boolean compare(IColorData data) {
		// Ambiguity is checked first: two ambiguous data count as equal whatever their values, and
		// an ambiguous one never equals an unambiguous one.
		if (isAmbiguous() || data.isAmbiguous()) {
			return (isAmbiguous() == data.isAmbiguous());
		}
		if (isSpecified() && data.isSpecified()) {
			return PropertyDataUtil.compareCSSColor(getValue(), data.getValue());
		}
		// Reached when at most one side is specified, so the result is true only if neither is.
		return (!isSpecified() && !data.isSpecified());
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IColorData#getColor()
	 */
	public RGB getColor() {
		return ColorUtil.string2RGB(getValue());
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.PropertyData#getCSSName()
	 */
	public String getCSSName() {
		return "background-color"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.CSSPropertyData#getCSSValue(org.w3c.dom.Node)
	 */
	protected String getCSSValue(Node node) {

		String result = null;
		CSSPropertyContext cssContext = CSSPropertyData.getCSSPropertyContext(node);
		if (cssContext != null) {
			try {
				// A DOMException is swallowed and null is kept, so an unreadable style is treated
				// like a missing value.
				result = cssContext.getBackgroundColor();
			} catch (DOMException e) {
			}
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IColorData#setValue(IColorData)
	 */
	public void setValue(IColorData data) {
		if (data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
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
			String cssValue = getCSSValue(node);

			if (i == 0) {
				setValue(cssValue);
				continue;
			}

			if (cssValue != null) {
				// Example: colors red, red, blue stay unambiguous through the second node and
				// become ambiguous at the third; a value after an unspecified first node is also a
				// mismatch.
				if (!isSpecified() || !PropertyDataUtil.compareCSSColor(getValue(), cssValue)) {
					setAmbiguous(true);
				}
			} else {
				if (isSpecified()) {
					setAmbiguous(true);
				}
			}

			// Once ambiguous, the remaining nodes need not be read.
			if (isAmbiguous()) {
				return;
			}
		}
	}
}
