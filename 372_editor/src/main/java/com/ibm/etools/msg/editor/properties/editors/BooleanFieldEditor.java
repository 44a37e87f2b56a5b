package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * @See BaseWidgetEditor
 * A check box field editor for boolean values.
 *
 */

public class BooleanFieldEditor extends ButtonFieldEditor {

	public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$

	/*
	 * BooleanFieldEditor constructor with a null text string
	 */
	public BooleanFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Boolean boolVal) {
		// create a checkbutton with null text
		this(widgetFactory, parent, boolVal, null);
	}

	/**
	 * @param text
	 *            the check box label, or null for none
	 */
	public BooleanFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Boolean boolVal, String text) {

		// The label is set later instead of at creation; a null text leaves the button without a
		// label.
		super(widgetFactory.createCheckButton(parent, null));

		GridData gd = new GridData();

		// Horizontally align the BooleanFieldEditor
		gd.horizontalAlignment = GridData.FILL;
		((Button) fEditor).setLayoutData(gd);

		boolean val = false;
		if (boolVal != null) {
			val = boolVal.booleanValue();
		}

		if (text != null) {
			((Button) fEditor).setText(text);
		}

		// setSelected also calls fireApplyPropertyChanges, so building this editor can ask the
		// page to apply changes unless the page reports it is building controls.
		this.setSelected(val);

		fEditor.addFocusListener(this);
	}

	/**
	 * @return Returns the boolean state of the checkbox
	 */
	public Boolean getBooleanValue() {
		return new Boolean(isSelected());
	}
}
