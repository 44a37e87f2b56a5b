/*
 * Edits a property whose value is the index of one entry in a fixed list of display strings given
 * through setEnumChoices. The list is shown in a read-only SWT Combo with a label or, for message
 * nodes, in a factory-styled CCombo. The stored index picks the first selection, getValue returns
 * the selected index as an Integer, and any selection notifies observers. setItems receives
 * userChoices directly, so the choices must be set before either create method runs.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.seqflow.editor.internal.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * PropertyEditor for an enum value or any value which has 
 * a constant set of values which presents in a dropdown.
 * Editor UI is a combobox.
 * 
 */
public class EnumPropertyEditor extends AbstractPropertyEditor implements SelectionListener, INodePropertyEditor {

	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";
	
	protected Label label;
	protected Combo combo;
	protected CCombo cCombo;
	/**
	 * Holds an index into userChoices, not the choice string; setCurrentValue maps null to 0, the
	 * first entry.
	 */
	protected Integer currentValue;
	protected String [] userChoices;
	protected String [] tlUserChoices;

	/**
	 * @see IPropertyEditor
	 */
	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(displayName);
		combo = new Combo(parent, SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 50;
		combo.setLayoutData(data);
		combo.setItems(userChoices);
		if (currentValue != null) {
			// The index is applied after setItems, because selecting before the items exist would
			// have nothing to select.
			combo.select(currentValue.intValue());
		}
		// Read-only disables the whole combo; the SWT.READ_ONLY style above only blocks typing.
		if (readOnly == true) {
			combo.setEnabled(false);
		}
		combo.addSelectionListener(this);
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
		cCombo = factory.createCombo(composite, SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 50;
		cCombo.setLayoutData(data);
		cCombo.setItems(userChoices);
		if (currentValue != null) {
			cCombo.select(currentValue.intValue());
		}
		cCombo.addSelectionListener(this);
		factory.paintBordersFor(composite);
	}

	/**
	 * @see IPropertyEditor
	 */
	public Object getValue() {
		if (combo != null) {
			// With nothing selected, SWT returns -1, and that value is passed on.
			return new Integer(combo.getSelectionIndex());
		}
		if (cCombo != null) {
			return new Integer(cCombo.getSelectionIndex());
		}
		// Before any controls exist, the stored index is returned; it is null if setCurrentValue
		// was never called.
		return currentValue;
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
		// Null counts as the first choice, e.g. setCurrentValue(null) followed by getValue()
		// before the controls exist gives 0.
		if (value == null) {
			currentValue = new Integer(0);
		}
		else { 
			// A non-Integer value throws ClassCastException.
			currentValue = (Integer) value;
		}
		// At most one widget is updated, and the Combo takes precedence over the CCombo.
		if (combo != null) {
			combo.select(currentValue.intValue());	
		}
		else if (cCombo != null) {
			cCombo.select(currentValue.intValue());	
		}
	}

	/**
	 * Allow subclasses to be able to set the user choices in a combobox.
	 * @param choices orig user choices.
	 */
	public void setEnumChoices( String [] choices) {
		userChoices = choices;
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
