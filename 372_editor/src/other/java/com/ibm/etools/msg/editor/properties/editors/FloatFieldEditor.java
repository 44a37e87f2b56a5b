/*
 * Specialises the single-line text editor for float values. The setters write the number's
 * toString form, or empty text for null. getValue parses the current text back into a Float.
 * isValid asks the shared primitive-type validator about the text and returns a non-null message
 * string when the text is not a valid float; in that case the getter returns null instead of
 * parsing.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class FloatFieldEditor extends TextFieldEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public FloatFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Float floatValue) {
		// The widget starts empty and is filled only for a non-null value, so a null Float leaves
		// the field blank.
		super(widgetFactory, parent, "");
		if (floatValue != null)
			this.setFloatValue(floatValue);
	}

	public FloatFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, float floatValue) {
		this(widgetFactory, parent, new Float(floatValue));
	}

	public Object getValue() {
		return getFloatValue();
	}

	/**
	 * Writes the string unchecked. A non-numeric string makes isValid fail, and getFloatValue then
	 * returns null.
	 */
	public void setFloatValue(String value) {
		((Text) fEditor).setText(value);
	}

	public void setFloatValue(float value) {
		setFloatValue(new Float(value));
	}

	public void setFloatValue(Float value) {
		if (value == null)
			((Text) fEditor).setText("");
		else
			((Text) fEditor).setText(value.toString());
	}

	public Float getFloatValue() {
		if (isValid() == null)
			return new Float(((Text) fEditor).getText());
		else
			return null;
	}

	public String isValid() {
		String text = ((Text) fEditor).getText();
		if (!PrimitiveTypeValidator.getInstance().isValidFloat(text)) {
			return "Messages.Error.InvalidFloatValue";
		}
		return null;
	}
}
