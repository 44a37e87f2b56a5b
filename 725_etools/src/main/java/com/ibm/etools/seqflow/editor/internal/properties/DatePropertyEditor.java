package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.sql.Date;
import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Implementation of IPropertyEditor used to parse a date field.
 * Editor UI is a text widget and a label describing the date format to use.
 * 
 * This class extends the AbstractStringPropertyEditor class, with the result being returned as a 
 * java.sql.Date, or null if it doesn't parse to that.
 *
 */
public class DatePropertyEditor extends AbstractStringPropertyEditor {
	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";

	private static final String PROPERTY_QUALIFIER = "DatePropertyEditor."; //$NON-NLS-1$
	private ResourceBundle editorBundle;
	
	public DatePropertyEditor () {
		editorBundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	}
	
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		// The first label is never given text and acts as an empty grid cell, so the format hint
		// lines up in the next row's column.
		Label formatLabel = new Label(parent, SWT.NONE);
		formatLabel = new Label(parent, SWT.NONE);
		formatLabel.setText(editorBundle.getString(PROPERTY_QUALIFIER + "format")); //$NON-NLS-1$
	}
	
	public void createMessageNodeControls(Composite parent) {
		super.createMessageNodeControls(parent);
		String formatText = editorBundle.getString(PROPERTY_QUALIFIER + "format"); //$NON-NLS-1$
		factory.createLabel(parent, formatText);
	}
	/**
	 * @see IPropertyEditor
	 */
	public Object getValue() {
		// Blank or unparsable text gives null instead of an exception; the trim lets surrounding
		// spaces through.
		java.sql.Date javaObject = null;
		try {
			javaObject = Date.valueOf(text.getText().trim());
		} catch (Exception e) {
			javaObject = null;
		}
		return (Object) javaObject;
	}

	/**
	 * @see IPropertyEditor
	 */
	public String isValid() {
		if (text != null) {
			String value = text.getText().trim(); 
			// An empty field is an error only when the property is required.
			if (value.equals("")) { //$NON-NLS-1$
				if (required == true) {
					return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnRequired"); //$NON-NLS-1$
				}
				return null;
			}
			Date javaObject = null;
			// Date.valueOf only checks the yyyy-[m]m-[d]d shape, so DateTimeValidator then rejects
			// dates such as 2005-02-30 that do not exist.
			try {
				javaObject = Date.valueOf(value);
			} catch (Exception e) {
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
			try {
				// Validate using DateTimeValidator to see if it's a correct date
				DateTimeValidator.validateDate(value);
			} catch (Exception e) {
				// Invalid date, not in correct format
				return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnFormat"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * @see IPropertyEditor
	 */
	public void setCurrentValue(Object value) {
		if (value != null) {
			// Dates are stored in their yyyy-mm-dd string form so they display the same way they
			// are parsed.
			if (value instanceof Date) {
				value = ((Date)value).toString();
			}
		}
		currentValue = value;
		if (value != null) {
			if (text != null) {
				text.setText(value.toString());
			}
		}
	}

}
