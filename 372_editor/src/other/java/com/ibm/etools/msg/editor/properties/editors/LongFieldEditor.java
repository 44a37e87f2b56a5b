/*
 * Specialises the single-line text editor for long values. Values go in as toString text, and null
 * becomes an empty field. They come back out by parsing the text into a Long, but only after the
 * shared primitive-type validator accepts it. When the text is rejected, isValid returns a message
 * string and getLongValue returns null.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class LongFieldEditor extends TextFieldEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public LongFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Long longValue) {
		// The field starts empty and gets text only for a non-null Long.
		super(widgetFactory, parent, "");
		if (longValue != null)
			this.setLongValue(longValue);
	}

	public LongFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, long longValue) {
		this(widgetFactory, parent, new Long(longValue));
	}

	public Object getValue() {
		return getLongValue();
	}

	/**
	 * The string is written as given. Whether it parses as a long is decided only when the value
	 * is read back.
	 */
	public void setLongValue(String value) {
		((Text) fEditor).setText(value);
	}

	public void setLongValue(long value) {
		setLongValue(new Long(value));
	}

	public void setLongValue(Long value) {
		if (value == null)
			((Text) fEditor).setText("");
		else
			((Text) fEditor).setText(value.toString());
	}

	public Long getLongValue() {
		if (isValid() == null)
			return new Long(((Text) fEditor).getText());
		else
			return null;
	}

	public String isValid() {
		String text = ((Text) fEditor).getText();
		if (!PrimitiveTypeValidator.getInstance().isValidLong(text)) {
			return "Messages.Error.InvalidLongValue";
		}
		return null;
	}
}
