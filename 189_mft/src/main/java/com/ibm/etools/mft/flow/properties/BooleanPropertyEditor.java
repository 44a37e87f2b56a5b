/*
 * Edits a Boolean property in one of two ways: createControls builds a check box with a label, and
 * createMessageNodeControls builds a read-only combo of localized false and true strings. getValue
 * reads whichever of these widgets is still live and caches the result in currentValue. With no
 * live widget it returns the cached value, or false if none was set. setCurrentValue updates any
 * live widget, and every selection change notifies observers.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BooleanPropertyEditor extends AbstractPropertyEditor implements SelectionListener,INodePropertyEditor {
	
	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected Label label; 
	protected Button checkBox;
	protected CCombo combo;
	protected Object currentValue;
	/**
	 * getValue tells true from false only by comparing the selected combo item with TRUE_VALUE.
	 */
	final protected String TRUE_VALUE  = MsgFlowToolingPlugin.getString("BooleanPropertyEditor.trueValue");
	final protected String FALSE_VALUE = MsgFlowToolingPlugin.getString("BooleanPropertyEditor.falseValue");

	protected static final String PROPERTY_QUALIFIER = "BooleanPropertyEditor.";


	/**
	 * @see IPropertyEditor#createControls(Composite)
	 */
	public void createControls(Composite parent) {
	    label = new Label( parent, SWT.NULL );
		label.setText(displayName);
		
		checkBox = new Button(parent, SWT.CHECK);
		// A read-only editor disables the box instead of using a style bit, so it still shows the
		// current state.
		if (readOnly) checkBox.setEnabled(false);

		if(currentValue != null) {
			// currentValue must hold a Boolean here; any other type fails the cast.
			boolean value = ((Boolean) currentValue).booleanValue();
			checkBox.setSelection(value);
		}
		checkBox.addSelectionListener(this);

	}

	public void createMessageNodeControls(Composite parent) {
		EditorWidgetFactory factory = new EditorWidgetFactory(parent.getDisplay());

		// FALSE_VALUE is listed first, so index 0 stands for false and index 1 for true.
		String[] choices = {FALSE_VALUE,TRUE_VALUE };
		combo = factory.createCombo(parent, SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 50;
		combo.setLayoutData(data);
		combo.setItems(choices);

		if(currentValue != null) {
			if(((Boolean) currentValue).booleanValue()) // true -> show true
				combo.select(combo.indexOf(TRUE_VALUE));
			else
				combo.select(combo.indexOf(FALSE_VALUE)); //false -> show false
		} else {
			combo.select(combo.indexOf(FALSE_VALUE)); //null -> show false
		}
		combo.addSelectionListener(this);
		factory.paintBordersFor(parent);
	}

	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
		// If both widgets exist, the check box takes precedence over the combo.
		if (checkBox!=null && !checkBox.isDisposed()) {
			currentValue = new Boolean(checkBox.getSelection());
		} else if (combo!=null && !combo.isDisposed()) {
			// The combo has a selection from creation onward, because createMessageNodeControls
			// selects false when no value was set.
			String selectedItem = combo.getItem(combo.getSelectionIndex());
			if (selectedItem.equals(TRUE_VALUE))
				currentValue = new Boolean(true);
			else
				currentValue = new Boolean(false);
		}
		// With no live widget and no value ever set, false is returned, the same default the combo
		// shows for null.
		return (currentValue!=null) ? currentValue : new Boolean(false);
	}
	
	/**
	 * @see IPropertyEditor#isValid()
	 */
	public String isValid() {
		return null; // Always valid - either a check mark or no check mark.
	}

	/**
	 * @see IPropertyEditor#setCurrentValue(Object)
	 */
	public void setCurrentValue(Object value) {
		// A null value is stored but leaves the widgets as they are.
		currentValue = value;
		if(value != null) {
			boolean bValue = ((Boolean) value).booleanValue();
			if (checkBox!=null && !checkBox.isDisposed())
				checkBox.setSelection(bValue);
			if (combo!=null && !combo.isDisposed()) {
				if (bValue) { // True
					combo.select(combo.indexOf(TRUE_VALUE));
				} else { // False
					combo.select(combo.indexOf(FALSE_VALUE));
				}
			}
		}
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
        // Each selection marks the editor changed and notifies observers, which then read the new
        // state through getValue.
        setChanged();
        notifyObservers();
	}

}
