/*
 * Abstract base for a length-like CSS property read from each node's style. Subclasses name the
 * property through the constructor and supply the per-context lookup. This class merges values
 * across a node list and splits the merged value into a leading digit run and a suffix. The split
 * is redone from getValue() on every getter call rather than being cached.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.sse.model.css.util.declaration.CSSPropertyContext;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CSSDimensionData
 */
public abstract class CSSDimensionData extends CSSPropertyData implements IDimensionData {
	private String cssName;

	public CSSDimensionData(String cssName) {
		super();
		this.cssName = cssName;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IDimensionData#compare(IDimensionData)
	 */
	public boolean compare(IDimensionData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.PropertyData#getCSSName()
	 */
	public String getCSSName() {
		return cssName;
	}

	protected abstract String getCSSValue(CSSPropertyContext cssContext);

	/**
	 * @see com.ibm.etools.webedit.proppage.core.CSSPropertyData#getCSSValue(org.w3c.dom.Node)
	 */
	protected String getCSSValue(Node node) {
		String result = null;
		try {
			// The context is passed on unchecked, and a DOMException from the lookup yields null.
			result = getCSSValue(CSSPropertyData.getCSSPropertyContext(node));
		} catch (DOMException e) {
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IDimensionData#getInteger()
	 */
	public int getInteger() {
		// Returns 0 when there are no leading digits, for example for "auto" or "em".
		int result = 0;
		String integerString = getIntegerString();
		if (integerString != null) {
			result = Integer.parseInt(integerString);
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IDimensionData#getIntegerString()
	 */
	public String getIntegerString() {
		String result = null;
		String value = getValue();
		if (value != null) {
			value = value.trim();
			// "auto", in any case, has neither an integer part nor a suffix.
			if (value.equalsIgnoreCase("auto")) { //$NON-NLS-1$
				return null;
			}
			char vc[] = value.toCharArray();
			int i = 0;
			// Only leading digits are counted, so a sign is not accepted: "-5" gives a null
			// integer string.
			for (i = 0; i < value.length() && Character.isDigit(vc[i]); i++);
			if (i == 0) { // No leading digits
				return null;
			}
			if (i < value.length()) {
				result = value.substring(0, i);
			} else {
				result = value;
			}
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IDimensionData#getSuffixSelection()
	 */
	public int getSuffixSelection() {
		// Always 0 here, because this class keeps no suffix table.
		return 0;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IDimensionData#getSuffixString()
	 */
	public String getSuffixString() {
		String result = null;
		String value = getValue();
		if (value != null) {
			value = value.trim();
			if (value.equalsIgnoreCase("auto")) { //$NON-NLS-1$
				return null;
			}
			char vc[] = value.toCharArray();
			int i = 0;
			// Example: " 12px " trims to "12px" and i stops at 2, giving suffix "px"; "100" gives
			// null, and "em" is returned whole.
			for (i = 0; i < value.length() && Character.isDigit(vc[i]); i++);
			if (i == 0) { // No leading digits
				return value;
			}
			if (i < value.length()) {
				result = value.substring(i);
			}
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.webedit.proppage.core.IDimensionData#setValue(IDimensionData)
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
				// Later values are compared ignoring case, so "10PX" matches "10px".
				if (!isSpecified() || !StringUtil.compareIgnoreCase(getValue(), cssValue)) {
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
