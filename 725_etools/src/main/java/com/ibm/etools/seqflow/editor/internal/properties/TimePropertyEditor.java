package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A property editor section for the <code>Time</code> datatype
 */
public class TimePropertyEditor extends AbstractStringPropertyEditor {
	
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
	private static final String PROPERTY_QUALIFIER = "TimePropertyEditor."; //$NON-NLS-1$
	
	private ResourceBundle editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	
	/**
	 * The default constructor with no arguments
	 */
	public TimePropertyEditor() {
		super();
	}

    /**
	 * Creates the default controls, followed by an empty label and a format prompt label.
     * 
     * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createControls(Composite parent) {
		// Creates the default property/value controls.
		super.createControls(parent);

		// Adds an empty label.
		new Label(parent, SWT.NONE);
		
		// Adds a label with a format prompt.
		Label formatLabel = new Label(parent, SWT.NONE);
		// The empty label added above takes one cell in the parent's layout ahead of this prompt.
		formatLabel.setText(editorBundle.getString(PROPERTY_QUALIFIER + "format")); //$NON-NLS-1$
	}

	/**
	 * Creates the default message node controls, followed by a format prompt label.
     * 
     * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createMessageNodeControls(Composite parent) {
		// Creates the default property/value controls.
		super.createMessageNodeControls(parent);
		
		// Adds a label with a format prompt.
		String labelText = editorBundle.getString(PROPERTY_QUALIFIER + "format"); //$NON-NLS-1$
		// Unlike createControls, no empty label is added here, so the prompt directly follows the
		// default controls.
		factory.createLabel(parent, labelText);
	}

	/**
	 * Returns the value represented by this property editor panel.
	 * 
	 * @return the entered text converted to a time, or <code>null</code> if it cannot be converted
	 * 
	 * @see #setCurrentValue
	 */
	public Object getValue() {
		MFTEsqlTime date = null;
		
		// Attempts to convert the input value to a Time object.
		try {
			// Trimmed the same way as in isValid, so surrounding blanks never decide between a
			// value and null.
			String input = (text.getText()).trim();
			date = MFTEsqlTime.valueOf(input);
		} catch (Exception e) {
			// Any conversion failure gives null instead of an exception; isValid supplies the
			// message the user sees.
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
			// Trimming first makes a blanks-only entry count as empty.
			String input = (text.getText()).trim();
			
			// Verifies if the entered string value is blank.
			if (input.equals("")) //$NON-NLS-1$
				if (required)
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
				else
					return null;
			
			// Verifies if the string value contains more than six places after the decimal point.
			if (input.indexOf(".") > 0) { //$NON-NLS-1$
				// The substring keeps the dot, so more than six digits means a length above 7:
				// ".1234567" has length 8 and is rejected. A dot at position 0 is not checked
				// here.
				String substring = input.substring(input.indexOf(".")); //$NON-NLS-1$
					
					if (substring.length() > 7)
						return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFractions"); //$NON-NLS-1$
			}
			
			// Verifies if the input value is a Time value.
			try {
				// Runs after the fraction check so that too many digits gets its own message
				// instead of the general format error.
				MFTEsqlTime.valueOf(input);
			} catch (Exception e) {
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
			
			try {
				// A value must pass both the conversion and this check; either failure gives the
				// same format message.
				DateTimeValidator.validateTime(input);
			} catch (Exception e) {
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
		}
		
		// Also reached when the text field has not been created, so there is nothing to check.
		return null;
	}
	
	/**
	 * Sets the value represented by this property editor section.
	 * A time value is shown as its string form without any leading date part.
	 * 
	 * @param value
	 *            an object representing the value of this property editor section
	 * 
	 * @see #getValue
	 */
	public void setCurrentValue(Object value) {
		//  Converts an input value to a string if the value is a Time.
		if (value != null && value instanceof MFTEsqlTime) {
			// Text up to and including the first blank is dropped, so "x 10:15:00" is shown as
			// "10:15:00". A blank at position 0 is kept.
			String newValue = ((MFTEsqlTime)value).toString();

            // Drops a leading date part, if present.
            if (newValue.indexOf(" ") > 0) //$NON-NLS-1$
            	newValue = newValue.substring(newValue.indexOf(" ") + 1); //$NON-NLS-1$
            	
            value = newValue;
		}
			
        // Stores the value and shows it in the text field.
        currentValue = value;

        // currentValue is stored even before the controls exist. A null value leaves whatever text
        // is already in the field.
        if (value != null && text != null)
			text.setText(value.toString());
	}

}
