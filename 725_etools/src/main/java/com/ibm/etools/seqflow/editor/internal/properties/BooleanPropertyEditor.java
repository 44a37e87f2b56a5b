/*
 * Edits a boolean property either as a labelled check box or, for message nodes, as a read-only
 * combo offering localized false and true strings from the plugin's resource bundle. The stored
 * currentValue seeds whichever widget is built. getValue reads the check box first, then the
 * combo, then the stored value, and any selection notifies observers. isValid always returns null,
 * so this editor never reports an error.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.widgets.EditorWidgetFactory;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * PropertyEditor for a boolean value.
 * Editor UI is a check box, or a combo box for message nodes.
 * 
 */
public class BooleanPropertyEditor extends AbstractPropertyEditor implements SelectionListener, INodePropertyEditor {

	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";
	
	protected Label label;
	protected Button checkBox;
	protected CCombo combo;
	protected Object currentValue;
	/**
	 * Localized combo items; getValue decides the result by comparing the selected item with
	 * TRUE_VALUE.
	 */
	protected final String TRUE_VALUE;
	protected final String FALSE_VALUE;
	protected static final String PROPERTY_QUALIFIER = "BooleanPropertyEditor."; //$NON-NLS-1$

	/**
	 * Default constructor.
	 */
	public BooleanPropertyEditor () {
		// ResourceBundle.getString throws MissingResourceException if a key is absent, so
		// construction fails instead of leaving these strings null.
		ResourceBundle bundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
		TRUE_VALUE = bundle.getString(PROPERTY_QUALIFIER + "trueValue"); //$NON-NLS-1$
		FALSE_VALUE = bundle.getString(PROPERTY_QUALIFIER + "falseValue"); //$NON-NLS-1$
	}
	
	/**
	 * @see IPropertyEditor
	 */
	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(displayName);
		checkBox = new Button(parent, SWT.CHECK);
		if (readOnly == true) {
			checkBox.setEnabled(false);
		}
		if (currentValue != null) {
			// A non-null currentValue must be a Boolean here, or the cast throws
			// ClassCastException.
			Boolean currentBoolean = (Boolean) currentValue;
			boolean value = currentBoolean.booleanValue(); 
			checkBox.setSelection(value);
		}
		checkBox.addSelectionListener(this);
	}

	/*
	 * @see INodePropertyEditor
	 */
	public void createMessageNodeControls(Composite parent) {
		Display display = parent.getDisplay();
		EditorWidgetFactory factory = new EditorWidgetFactory(display);
		Composite composite = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// False is item 0 and true is item 1.
		String[] booleanValues = { FALSE_VALUE, TRUE_VALUE };
		combo = factory.createCombo(composite, SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 50;
		combo.setLayoutData(data);
		combo.setItems(booleanValues);
		if (currentValue != null) {
			Boolean currentBoolean = (Boolean) currentValue;
			boolean value = currentBoolean.booleanValue(); 
			if (value) {
				// Selection uses indexOf on the localized string, not a fixed index, so it stays
				// correct if the item order changes.
				combo.select(combo.indexOf(TRUE_VALUE));
			}
			else {
				combo.select(combo.indexOf(FALSE_VALUE));
			}
		}
		else {
			// With no stored value the combo defaults to false, so the combo always has a selected
			// item for getValue to read.
			combo.select(combo.indexOf(FALSE_VALUE));
		}
		combo.addSelectionListener(this);
		factory.paintBordersFor(composite);
	}
	
	/**
	 * @see IPropertyEditor
	 */
	public Object getValue() {
		// The check box wins when both widgets exist; with neither, the stored value is returned,
		// or false if none was set.
		if (checkBox != null) {
			return new Boolean(checkBox.getSelection());
		}
		if (combo != null) {
			String choice = combo.getItem(combo.getSelectionIndex());
			if (choice.equals(TRUE_VALUE)) {
				return new Boolean(true);
			}
			return new Boolean(false);
		}
		if (currentValue != null) {
			return (Boolean) currentValue;
		}
		return new Boolean(false);
	}
	
	/**
	 * @see IPropertyEditor
	 */
	public String isValid() {
		return null;
	}

	/**
	 * @see IPropertyEditor
	 */
	public void setCurrentValue (Object value) {
		// Only the check box is updated here; the combo takes currentValue only when
		// createMessageNodeControls builds it.
		currentValue = value;
		if (value != null) {
			if (checkBox != null) {
				Boolean currentBoolean = (Boolean) value;
				boolean booleanValue  = currentBoolean.booleanValue(); 
				checkBox.setSelection(booleanValue);
			}
		}
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected
	 */
	public void widgetDefaultSelected (SelectionEvent event) {
	}

	/**
	 * @see SelectionListener#widgetSelected
	 */
	public void widgetSelected (SelectionEvent event) {
		setChanged();
		notifyObservers();
	}
}
