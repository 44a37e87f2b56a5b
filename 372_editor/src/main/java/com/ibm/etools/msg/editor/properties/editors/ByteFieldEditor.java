package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text field editor for byte values.
 */

public class ByteFieldEditor extends TextFieldEditor {

	public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$

	/**
	 * @param floatValue
	 *            the initial byte value, or null for an empty field
	 */
	public ByteFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Byte floatValue) {
		// The text starts empty; a null initial value leaves it that way.
		super(widgetFactory, parent, "");//$NON-NLS-1$	

		if (floatValue != null)
			setByteValue(floatValue);
	}

	/**
	 * @param byteString
	 *            the initial byte value
	 */
	public ByteFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, byte byteString) {
		this(widgetFactory, parent, new Byte(byteString));
	}

	/**
	 * getValue returns the byte value corresponding with the string text of the Text widget
	 * 
	 * @return byte
	 */
	public Object getValue() {

		return getByteValue();
	}

	/**
	 * Set the byte string for this editor
	 * 
	 * @param value
	 */
	public void setByteValue(String value) {
		((Text) fEditor).setText(value);
	}

	/**
	 * Set the byte string for this editor
	 * 
	 * @param value
	 * 
	 */
	public void setByteValue(byte value) {
		setByteValue(new Byte(value));
	}

	/**
	 * Set the byte string for this editor
	 * 
	 * @param value
	 * 
	 */
	public void setByteValue(Byte value) {

		if (value == null) {
			((Text) fEditor).setText(""); //$NON-NLS-1$	
		} else {
			((Text) fEditor).setText(value.toString());
		}
	}

	/**
	 * @return Byte, or null if the text is not a valid byte
	 */
	public Byte getByteValue() {

		// Parsing only happens after the validator accepts the text, so invalid or empty input
		// gives null and no NumberFormatException.
		if (isValid() == null)
			return new Byte(((Text) fEditor).getText());
		else
			return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see TextFieldEditor#isValid()
	 */
	public String isValid() {
		String byteVal = ((Text) fEditor).getText();
		if (!PrimitiveTypeValidator.getInstance().isValidByte(byteVal)) {
			// A non-null return is a message key meaning the text is invalid; null means valid.
			return "Messages.Error.InvalidByteValue";
		}
		return null;
	}
}
