/*
 * Makes a radio button field editor that fires a property change only when its button becomes
 * selected. As a result, deselecting a button in the same group produces no extra notification.
 * Disabling the button also clears its selection.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class RadioFieldEditor extends ButtonFieldEditor {

	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	public RadioFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String label) {
		super(widgetFactory.createRadioButton(parent, label));
		// The label is applied again after creation. A null label skips this step and keeps
		// whatever the factory set.
		if (label != null)
			((Button) fEditor).setText(label);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		((Button) fEditor).setLayoutData(data);
		fEditor.addFocusListener(this);
	}

	public void setDefaultSelection() {
		((Button) fEditor).setSelection(true);
	}

	public void widgetSelected(SelectionEvent e) {
		if (isSelected())
			fireApplyPropertyChanges();
	}

	/**
	 * Turning the button off deselects it, so a disabled radio never reports as chosen.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled == false) {
			setSelected(false);
		}
	}

}
