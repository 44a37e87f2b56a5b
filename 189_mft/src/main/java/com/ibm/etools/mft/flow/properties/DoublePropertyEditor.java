/*
 * Text editor for a Double property. The inherited single-line field holds the text, getValue
 * parses it with Double.valueOf, and isValid returns a localized error for empty required text or
 * for text that does not parse.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

public class DoublePropertyEditor extends AbstractStringPropertyEditor {

	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final String PROPERTY_QUALIFIER = "DoublePropertyEditor.";

	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
		// Empty text gives null, meaning no value; "2.5" gives 2.5.
		Double value = null;
		if (!text.getText().equals(""))
			value = Double.valueOf(text.getText());
		return value; 
	}

	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {

		if(text != null && ! text.isDisposed()) { // Defaults to true if text is unavailable.
			String value = text.getText();
			// Empty text is an error only when the property is required.
			if (value.equals("")) {
				if(required)
					return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnRequired");
				else
					return null;
			}
			try {
				// Double.valueOf ignores leading and trailing whitespace, so " 1e3 " passes as
				// 1000.0.
				Double.valueOf(value);
			} catch (NumberFormatException e) {
				return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnFormat");
			}
		}
		return null;
	}
}
