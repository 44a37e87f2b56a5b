/*
 * Wraps a multi-line text widget from the widget factory as a property editor and registers this
 * object for modify and focus events, as the single-line editor does. Text is read back trimmed,
 * so getValue and isSet ignore leading and trailing whitespace. setText maps null to an empty
 * field.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class MultiTextFieldEditor extends BaseWidgetEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public MultiTextFieldEditor(EditorWidgetFactory widgetFactory, Composite composite, String textValue) {
		super();
		// A null initial text skips setText and keeps whatever content the factory gave the
		// widget.
		fEditor = widgetFactory.createMultiTextField(composite, true);
		if (textValue != null) {
			((Text) fEditor).setText(textValue);
		}
		((Text) fEditor).addModifyListener(this);
		fEditor.addFocusListener(this);
	}

	public void addModifierListener(ModifyListener listener) {
		((Text) getEditor()).addModifyListener(listener);
	}

	public Object getValue() {
		return getText();
	}

	public String getText() {
		return ((Text) fEditor).getText().trim();
	}

	public void setText(String value) {
		if (value != null)
			((Text) fEditor).setText(value);
		else
			((Text) fEditor).setText("");
	}

	/**
	 * Because getText trims, a field holding only spaces or newlines counts as not set.
	 */
	public boolean isSet() {
		if (this.getText().length() != 0)
			return true;
		return false;
	}
}
