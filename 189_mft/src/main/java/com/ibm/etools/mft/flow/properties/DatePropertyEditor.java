/*
 * Text editor for a java.sql.Date property that shows the value as text with a localized format
 * hint beside the field. The value is kept as the date's string form. getValue parses the trimmed
 * text back into a Date. isValid returns a localized message when the text is empty but required,
 * or when it fails either Date.valueOf or the DateTimeValidator check.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.sql.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class DatePropertyEditor extends AbstractStringPropertyEditor {

	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final String PROPERTY_QUALIFIER = "DatePropertyEditor.";

	/**
	 * @see AbstractStringPropertyEditor#createControls(Composite)
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		//
		// Blank fields for label position
		//
	    new Label(parent, SWT.NULL);
	    Label label = new Label( parent, SWT.NULL );
		//
		// Placeholder for formatting text
		//
		label.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "format"));
	} // createControls

	public void createMessageNodeControls(Composite parent) {
		super.createMessageNodeControls(parent);
		String format = MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "format");
		factory.createLabel(parent, format);
	} // createMessageNodeControls

	
	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
	
		Object value = null;
		try {
			// Trimming lets surrounding spaces through, e.g. " 2006-01-31 " becomes the Date
			// 2006-01-31; any parse failure leaves value null.
			String string = text.getText().trim();
			value = Date.valueOf(string);
		} catch (Exception e) {}

		return value; 
	} // getValue

	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {
		if(text != null && ! text.isDisposed()) { // Defaults to true if text is unavailable.
			String string = text.getText().trim();
			// Because of the trim, text made only of spaces counts as empty.
			if ("".equals(string)) {
				if(required)
					return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnRequired");
				else
					return null;
			} // if string is empty

			try {
				// Date.valueOf expects the form yyyy-[m]m-[d]d and throws IllegalArgumentException
				// for anything else.
				Date.valueOf(string);
			} catch (Exception e) {
				return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnFormat");
			} // try

			try {
				// Text that Date.valueOf accepts must also pass DateTimeValidator.validateDate;
				// both failures produce the same format message.
				DateTimeValidator.validateDate(string);
			} catch (Exception e) {
				return MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorOnFormat");
			} // try
		} // if text not disposed

		return null;
	}
	
	/**
	 * @see IPropertyEditor#setCurrentValue(Object)
	 */
	public void setCurrentValue(Object value) {
		// Date values are kept in their string form.
		if(value != null && (value instanceof Date))
			value = value.toString();
		// Values that are neither null nor a Date are stored unchanged and shown through toString.
		currentValue = value;
		if(currentValue != null)
			if(text != null && ! text.isDisposed())
				text.setText(currentValue.toString());		
	}
}
