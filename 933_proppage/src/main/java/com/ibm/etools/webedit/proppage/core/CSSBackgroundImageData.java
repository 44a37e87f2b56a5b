/*
 * Holds the background-image value of a node selection for a property page. update reads it from
 * each node's CSS context and keeps the first node's value. It marks the data ambiguous once a
 * later value differs by exact, case-sensitive string comparison, or is missing where the first
 * was present.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.sse.model.css.util.declaration.CSSPropertyContext;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CSSBackgroundImageData
 */
public class CSSBackgroundImageData extends CSSPropertyData implements IStringData {
	public CSSBackgroundImageData() {
		super();
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IStringData#compare(IStringData)
	 */
	public boolean compare(IStringData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.PropertyData#getCSSName()
	 */
	public String getCSSName() {
		return "background-image"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.CSSPropertyData#getCSSValue(org.w3c.dom.Node)
	 */
	protected String getCSSValue(Node node) {
		String result = null;
		CSSPropertyContext cssContext = CSSPropertyData.getCSSPropertyContext(node);
		if (cssContext != null) {
			try {
				// A DOMException is ignored, so the node simply contributes null.
				result = cssContext.getBackgroundImage();
			} catch (DOMException e) {
			}
		}
		return result;
	}

	/***
	 * use in UI when setting widgets.
	 */
	public String getString() {
		return getValue();
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IStringData#setValue(IStringData)
	 */
	public void setValue(IStringData data) {
		// An unspecified source resets this data instead of copying its null value; otherwise both
		// the value and the ambiguity flag are copied.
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

			// The first node becomes the baseline even when its value is null.
			if (i == 0) {
				setValue(cssValue);
				continue;
			}

			if (cssValue != null) {
				if (!isSpecified() || !StringUtil.compare(getValue(), cssValue)) {
					setAmbiguous(true);
				}
			} else {
				if (isSpecified()) {
					setAmbiguous(true);
				}
			}

			// Stop at the first ambiguity; the stored value stays the first node's.
			if (isAmbiguous()) {
				return;
			}
		}
	}
}
