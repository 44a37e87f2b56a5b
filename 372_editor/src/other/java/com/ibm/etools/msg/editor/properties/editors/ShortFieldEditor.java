/*
 * Specialises the single-line text editor for short values. Setters write toString text, and null
 * leaves the field empty. getShortValue parses the text into a Short only when isValid, backed by
 * the shared primitive-type validator, returns null. For rejected text, isValid returns a message
 * string and the getter returns null instead of parsing.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ShortFieldEditor extends TextFieldEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public ShortFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Short shortValue) {
		// The text starts empty and is set only for a non-null Short, so a null argument leaves
		// the field blank.
		super(widgetFactory, parent, "");
		if (shortValue != null)
			this.setShortValue(shortValue);
	}

	public ShortFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, short shortValue) {
		this(widgetFactory, parent, new Short(shortValue));
	}

	public Object getValue() {
		return getShortValue();
	}

	/**
	 * Writes the string without checking it. Any out-of-range or non-numeric text shows up later
	 * through isValid.
	 */
	public void setShortValue(String value) {
		((Text) fEditor).setText(value);
	}

	public void setShortValue(short value) {
		setShortValue(new Short(value));
	}

	public void setShortValue(Short value) {
		if (value == null)
			((Text) fEditor).setText("");
		else
			((Text) fEditor).setText(value.toString());
	}

	public Short getShortValue() {
		if (isValid() == null)
			return new Short(((Text) fEditor).getText());
		else
			return null;
	}

	public String isValid() {
		String text = ((Text) fEditor).getText();
		if (!PrimitiveTypeValidator.getInstance().isValidShort(text)) {
			return "Messages.Error.InvalidShortValue";
		}
		return null;
	}
}
