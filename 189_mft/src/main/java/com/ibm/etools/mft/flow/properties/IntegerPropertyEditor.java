/*
 * Text editor for an Integer property. The inherited single-line field holds the text, getValue
 * parses it with Integer.valueOf, and isValid returns a localized error for empty required text or
 * for text that is not a whole number in int range.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

public class IntegerPropertyEditor extends AbstractStringPropertyEditor {

	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final String PROPERTY_QUALIFIER = "IntegerPropertyEditor.";

	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
		// Empty text gives null, meaning no value; "42" gives 42.
		Integer value = null;
		if (!text.getText().equals(""))
			value = Integer.valueOf(text.getText());
		return value; 
	}

	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {

		if(text != null && ! text.isDisposed()) { // Defaults to true if text is unavailable.
			String value = text.getText();
			if (value.equals("")) {
				if(required)
					return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnRequired");
				else
					return null;
			}
			// A leading plus sign is removed before the check, so "+42" is checked as "42".
			if (value.startsWith("+"))
				value = value.substring(1);
			try {
				// Values outside int range, such as 2147483648, throw NumberFormatException and
				// produce the format error.
				Integer.valueOf(value);
			} catch (NumberFormatException e) {
				return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnFormat");
			}
		}
		return null;
	}
}
