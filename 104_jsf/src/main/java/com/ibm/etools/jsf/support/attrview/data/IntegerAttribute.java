/*
 * Integer data read through JsfAttributeData.getAttributeValue instead of XML attributes; parsing
 * and the zero default come from IntegerData.
 */
package com.ibm.etools.jsf.support.attrview.data;

import com.ibm.etools.jsf.support.StringUtil;

import org.w3c.dom.NodeList;

/**
 * Data class for integer attributes held as JSF attribute nodes.
 */

public class IntegerAttribute extends IntegerData implements IIntegerData {

	/**
	 * IntegerAttribute constructor.
	 */
	public IntegerAttribute(String attributeName) {
		super(attributeName);
	}

	/**
	 * update method overide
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
			} else {
				if (attributeValue != null) {
					// Ambiguous when the first node had no value or this text differs from it
					// ignoring case; the flag is overwritten each step, but scanning stops once it
					// is true.
					setAmbiguous((!specified) || (!StringUtil.compareIgnoreCase(getValue(), attributeValue)));
				} else {
					setAmbiguous(specified);
				}
				if (isAmbiguous())
					return;
			}
		}
	}
}
