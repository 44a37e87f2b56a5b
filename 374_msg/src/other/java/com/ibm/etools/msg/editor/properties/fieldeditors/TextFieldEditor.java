/*
 * Wraps an SWT Text, single-line with a border by default, as a field editor that fills and grabs
 * horizontal space. The editor itself listens for modify and focus events on the text, and more
 * modify listeners can be attached. Text is read from and written to the widget, with null written
 * as empty.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.ui.WidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text Field Editor
 * 
 */
public class TextFieldEditor extends BaseWidgetEditor {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public TextFieldEditor(EditorWidgetFactory factory, Composite parent, String defaultVal) {
		// The default style is single-line with a border.
		this(factory, parent, defaultVal, SWT.SINGLE | SWT.BORDER);
	}

	public TextFieldEditor(Composite parent, String defaultVal) {
		this(parent, defaultVal, SWT.SINGLE | SWT.BORDER);
	}

	public TextFieldEditor(Composite parent, String defaultVal, int style) {
		fEditor = WidgetFactory.createTextField(parent, style);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = SWT.FILL;
		((Text) fEditor).setLayoutData(gd);

		((Text) fEditor).addModifyListener(this);
		// Along with the modify listener just above, this makes the editor receive both typing and
		// focus events from its text widget.
		fEditor.addFocusListener(this);
	}
	
	public TextFieldEditor(EditorWidgetFactory factory, Composite parent, String defaultVal, int style) {
		// This variant passes defaultVal to the factory when the text widget is created.
		fEditor = factory.createText(parent, defaultVal, style);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = SWT.FILL;
		((Text) fEditor).setLayoutData(gd);

		((Text) fEditor).addModifyListener(this);
		fEditor.addFocusListener(this);
	}
	
	/**
	 * Adds ml alongside this editor's own modify listener, so both are notified of each change.
	 */
	public void addModifierListener(ModifyListener ml) {
		((Text) getEditor()).addModifyListener(ml);
	}

	public String getText() {
		return ((Text) fEditor).getText();
	}
	
	/**
	 * null is written as an empty string, after which isSet reports false.
	 */
	public void setText(String newVal) {
		if( newVal != null )
			((Text) fEditor).setText(newVal);
		else
			((Text) fEditor).setText(""); //$NON-NLS-1$
	}
	
	/**
	 * True for any non-empty text, including text made only of spaces.
	 */
	public boolean isSet() {
		return getText().length() != 0;
	}
}
