/*
 * Dimension data read through JsfAttributeData.getAttributeValue, which takes the value attribute
 * of a named attribute node rather than an XML attribute of the node. Splitting into number and
 * suffix is inherited; update compares each later node with the first ignoring case and stops at
 * the first difference in value or presence.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;

import org.w3c.dom.NodeList;

/**
 * Data class for dimension attributes held as JSF attribute nodes.
 */

public class DimensionAttribute extends DimensionData implements IDimensionData {

	public DimensionAttribute(String attributeName) {
		this(attributeName, null, null);
	}

	/**
	 * Constructor
	 */
	public DimensionAttribute(String attributeName, String[] suffixValues, String[] suffixTitles) {
		super(attributeName, suffixValues, suffixTitles);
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
			String attributeValue = JsfAttributeData.getAttributeValue(nodeList.item(cntr), attributeName);

			if (cntr == 0) {
				setValue(attributeValue);
			} else  {
				if (attributeValue != null) {
					if ((!isSpecified()) || (!StringUtil.compareIgnoreCase(getValue(), attributeValue))) {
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
