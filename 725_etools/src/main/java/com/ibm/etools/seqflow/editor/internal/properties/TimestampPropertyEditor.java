package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A property editor section for the java.sql.Timestamp datatype
 */
public class TimestampPropertyEditor extends AbstractStringPropertyEditor {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	"5724-E115724-E26AIMCSFM00 5724T07 " + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2002, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

	/**
	 * Prefix for this editor's resource bundle keys: "format", "errorOnRequired",
	 * "errorOnFractions" and "errorOnFormat".
	 */
	private static final String PROPERTY_QUALIFIER = "TimestampPropertyEditor."; //$NON-NLS-1$
	
	private ResourceBundle editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	

	/**
	 * The default constructor with no arguments
	 */
	public TimestampPropertyEditor() {
		super();
	}

	/**
	 * Creates the default controls, followed by an empty label and a format prompt label.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	public void createControls(Composite parent) {
		// Creates the default property/value controls.
		super.createControls(parent);

		// Adds an empty label.
		new Label(parent, SWT.NONE);
		
		// Adds a label with a format prompt.
		Label formatLabel = new Label(parent, SWT.NONE);
		formatLabel.setText(editorBundle.getString(PROPERTY_QUALIFIER + "format")); //$NON-NLS-1$
	}

	/**
	 * Creates the default message node controls, followed by a format prompt label.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	public void createMessageNodeControls(Composite parent) {
		// Creates the default property/value controls.
		super.createMessageNodeControls(parent);
		
		// Adds a label with a format prompt.
		String labelText = editorBundle.getString(PROPERTY_QUALIFIER + "format"); //$NON-NLS-1$
		factory.createLabel(parent, labelText);
	}

	/**
	 * Returns the value represented by this property editor panel.
	 * 
	 * @return the entered text converted to a Timestamp, or <code>null</code> if it cannot be converted
	 * @see #setCurrentValue
	 */
	public Object getValue() {
		Timestamp date = null;
		
		// Attempts to convert the input value to a Timestamp object.
		try {
			// Any failure, including a badly formed entry, gives null; isValid supplies the
			// message.
			date = Timestamp.valueOf((text.getText()).trim());
		} catch (Exception e) {
			return null;
		}
		
    	// Returns the converted value.
    	return date;
	}
	
	/**
	 * Returns the validation error message, or <code>null</code> if the value is valid.
	 * Checks the editor's value for valid format.
	 * 
	 * @return the validation error message, <code>null</code> if the value is valid
	 */
	public String isValid() {
		// Verifies if the text field exists.
		if (text != null) {
			String input = (text.getText()).trim();
			
			// Verifies if the entered string value is blank.
			if (input.equals("")) //$NON-NLS-1$
				if (required)
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
				else
					return null;
			
			// Verifies if the string value contains more than six places after the decimal point.
			if (input.indexOf(".") > 0) { //$NON-NLS-1$
				String substring = input.substring(input.indexOf(".")); //$NON-NLS-1$
					
					// Timestamp.valueOf itself accepts up to nine fraction digits, so this check
					// is what limits entries to six. ".1234567" has length 8 and is rejected.
					if (substring.length() > 7)
						return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFractions"); //$NON-NLS-1$
			}
			
			// Validates a Timestamp value.
			try {
				// Checked before splitting, so input that Timestamp cannot parse never reaches the
				// token checks.
				Timestamp.valueOf(input);
			} catch (Exception e) {
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
			
			// Verifies if the value splits into exactly a date part
			// and a time part separated by blanks.
			StringTokenizer tokenizer = new StringTokenizer(input, " "); //$NON-NLS-1$
			
			// The input is trimmed and StringTokenizer merges repeated blanks, so "d  t" still
			// gives two tokens. Only the space character separates tokens; tabs do not.
			if (tokenizer.countTokens() != 2)
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			
			
			// The date token comes first, then the time token, which still carries any fraction.
			String date = tokenizer.nextToken();
			String time = tokenizer.nextToken();
			
			try {
				DateTimeValidator.validateDate(date);
				DateTimeValidator.validateTime(time);
			} catch (Exception e) {
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
		}
		
		return null;		
	}

	/**
	 * Sets the value represented by this property editor section.
	 * A Timestamp value is shown as its string form.
	 * 
	 * @param value
	 *            an object representing the value of this property editor section
	 * @see #getValue
	 */
	public void setCurrentValue(Object value) {
		//  Converts an input value to a string if the value is a Java Timestamp.
		if (value != null && value instanceof Timestamp) {
			// Timestamp.toString always writes a fraction, at least ".0", and that form is
			// accepted again by Timestamp.valueOf and by the six-digit check.
			value = ((Timestamp)value).toString();
		}
			
        // Stores the value and shows it in the text field.
        currentValue = value;

        if (value != null && text != null)
			text.setText(value.toString());
	}

}
