/*
 * Wraps a single-line, bordered SWT Text widget as a property field editor. The constructor builds
 * the widget through the widget factory and stretches it horizontally in a grid layout. It
 * registers this object for modify and focus events, so edits reach the handlers this class
 * inherits. The reported value is the raw text, isValid always passes, and the field counts as set
 * whenever its text is non-empty.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TextFieldEditor extends BaseWidgetEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public TextFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String textValue) {
		this(widgetFactory, parent, textValue, SWT.SINGLE | SWT.BORDER);
	}
	
	public TextFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String textValue, int style) {
		// SINGLE and BORDER are ORed in even when a caller supplies its own style, so every
		// instance stays a one-line bordered field and the caller's bits are only added on top.
		fEditor = widgetFactory.createText(parent, textValue, style | SWT.SINGLE | SWT.BORDER);
		
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		((Text) fEditor).setLayoutData(data);

		((Text) fEditor).addModifyListener(this);
		fEditor.addFocusListener(this);
	}

	public Object getValue() {
		return getText();
	}

	public String isValid() {
		return null;
	}

	public void addModifierListener(ModifyListener listener) {
		((Text) getEditor()).addModifyListener(listener);
	}

	public String getText() {
		return ((Text) fEditor).getText();
	}

	/**
	 * A null value clears the field rather than reaching the widget, so getText afterwards returns
	 * the empty string.
	 */
	public void setText(String value) {
		if (value != null)
			((Text) fEditor).setText(value);
		else
			((Text) fEditor).setText("");
	}

	/**
	 * Whitespace is not trimmed here, so text holding a single space already counts as set.
	 */
	public boolean isSet() {
		if (this.getText().length() != 0)
			return true;
		return false;
	}
}
