package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

/**
 * This property editor verifies that the entered property value is valid,
 * but converts to a Short instead of just using a string value.
 */
public class ShortPropertyEditor extends AbstractStringPropertyEditor {
	private static final String PROPERTY_QUALIFIER = "ShortPropertyEditor."; //$NON-NLS-1$

	/**
	 * Empty text gives null rather than a Short; text that isValid would reject makes
	 * Short.valueOf throw here.
	 */
	public Object getValue() {
		Short value = null;
		if ( !text.getText().equals("") ) //$NON-NLS-1$
		  value = Short.valueOf(text.getText());
		return value;
	}

	public String isValid() {
		if ( text == null || text.isDisposed() )
		  return null;

		String value = text.getText();
 		if ( value.equals("")) { //$NON-NLS-1$
 			if (required) return MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER +  "errorOnRequired"); //$NON-NLS-1$
 			return null;
 		}

		// Short.valueOf rejects anything outside -32768 to 32767 as well as non-numeric text.
		try {
		  Short.valueOf(value);
		}
		catch ( NumberFormatException e ) {
	   		return MsgFlowToolingPlugin.getString ( PROPERTY_QUALIFIER +  "errorOnFormat" ); //$NON-NLS-1$
		}
		return null;
	}
}
