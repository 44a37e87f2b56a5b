package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text field editor for double values.
 */

public class DoubleFieldEditor extends TextFieldEditor {

	public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$

	/**
	 * @param floatValue
	 *            the initial double value, or null for an empty field
	 */
	public DoubleFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Double floatValue) {
		super(widgetFactory, parent, "");//$NON-NLS-1$	

		// A null Double leaves the field empty instead of showing "null".
		if (floatValue != null)
			setDoubleValue(floatValue);
	}

	/**
	 * @param doubleString
	 *            the initial double value
	 */
	public DoubleFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, double doubleString) {
		this(widgetFactory, parent, new Double(doubleString));
	}

	/**
	 * getValue returns the double value corresponding with the string text of the Text widget
	 * 
	 * @return double
	 */
	public Object getValue() {

		return getDoubleValue();
	}

	/**
	 * Set the double string for this editor
	 * 
	 * @param value
	 */
	public void setDoubleValue(String value) {
		((Text) fEditor).setText(value);
	}

	/**
	 * Set the double string for this editor
	 * 
	 * @param value
	 * 
	 */
	public void setDoubleValue(double value) {
		setDoubleValue(new Double(value));
	}

	/**
	 * Set the double string for this editor
	 * 
	 * @param value
	 * 
	 */
	public void setDoubleValue(Double value) {

		if (value == null) {
			((Text) fEditor).setText(""); //$NON-NLS-1$	
		} else {
			((Text) fEditor).setText(value.toString());
		}
	}

	/**
	 * @return Double, or null if the text is not a valid double
	 */
	public Double getDoubleValue() {

		// The text goes through the validator first, so invalid text gives null instead of
		// throwing.
		if (isValid() == null)
			return new Double(((Text) fEditor).getText());
		else
			return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see TextFieldEditor#isValid()
	 */
	public String isValid() {
		String doubleVal = ((Text) fEditor).getText();
		if (!PrimitiveTypeValidator.getInstance().isValidDouble(doubleVal)) {
			// Returns a message key string; callers treat any non-null result as invalid.
			return "Messages.Error.InvalidDoubleValue";
		}
		return null;

	}

}
