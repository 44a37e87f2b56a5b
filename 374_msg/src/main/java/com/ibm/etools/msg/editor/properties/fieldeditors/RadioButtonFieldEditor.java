/*
 * Wraps an SWT radio button as a property field editor. The button is built either through an
 * editor widget factory or through the static widget factory, and is laid out to fill its cell
 * horizontally. It reports a property change only when it becomes the selected button.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.ui.WidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Radio button field editor
 *
 */
public class RadioButtonFieldEditor extends ButtonFieldEditor {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public RadioButtonFieldEditor(EditorWidgetFactory factory, Composite parent, String text) {
		// The factory variant creates the button with the SWT.RADIO style; the label is passed to
		// the factory and then set again on the button when text is non-null.
		super(factory.createButton(parent, text, SWT.RADIO));
		if( text != null ) ((Button)fEditor).setText(text);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		((Button)fEditor).setLayoutData(gd);
	}
	
	public RadioButtonFieldEditor(Composite parent, String text) {
		super(WidgetFactory.createRadioButton(parent, text));
		if( text != null ) ((Button)fEditor).setText(text);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		((Button)fEditor).setLayoutData(gd);
	}

	public void setDefaultSelection() {
		((Button)fEditor).setSelection(true);
	}
	
	/*
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// SWT sends a selection event to the button losing selection as well as to the one gaining
		// it, so this check makes only the newly chosen button apply its change.
		if (isSelected()) {
			fireApplyPropertyChanges();
		}
	}
	
	/**
	 * Grey out and deselect when disabled
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling also clears the selection, so a greyed-out choice never shows as chosen.
		if( !enabled ) setSelected(false);
	}

}
