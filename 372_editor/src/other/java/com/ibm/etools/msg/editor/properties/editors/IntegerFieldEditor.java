/*
 * Specialises the single-line text editor for int values. Typed setters render the number with
 * toString, and null clears the field. getIntegerValue parses the text only after isValid has
 * accepted it through the shared primitive-type validator. Invalid text yields a non-null message
 * string from isValid and a null value from the getter.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class IntegerFieldEditor extends TextFieldEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public IntegerFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Integer intValue) {
		// The field is created with empty text and filled only when an Integer is given, so null
		// leaves it blank.
		super(widgetFactory, parent, "");
		if (intValue != null)
			this.setIntegerValue(intValue);
	}

	public IntegerFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, int intValue) {
		this(widgetFactory, parent, new Integer(intValue));
	}

	public Object getValue() {
		return getIntegerValue();
	}

	/**
	 * No check is made here. Text that is not an integer is caught later, when isValid or
	 * getIntegerValue reads the field.
	 */
	public void setIntegerValue(String value) {
		((Text) fEditor).setText(value);
	}

	public void setIntegerValue(int value) {
		setIntegerValue(new Integer(value));
	}

	public void setIntegerValue(Integer value) {
		if (value == null)
			((Text) fEditor).setText("");
		else
			((Text) fEditor).setText(value.toString());
	}

	public Integer getIntegerValue() {
		if (isValid() == null)
			return new Integer(((Text) fEditor).getText());
		else
			return null;
	}

	public String isValid() {
		String text = ((Text) fEditor).getText();
		if (!PrimitiveTypeValidator.getInstance().isValidInteger(text)) {
			return "Messages.Error.InvalidIntegerValue";
		}
		return null;
	}

}
