package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This property editor subclasses EnumPropertyEditor to show the property
 * as a check box within the XMLNSC group, storing 1 when checked and 0 otherwise.
 *
  */
public class XmlnscPropertyEditor extends EnumPropertyEditor implements GroupedProperties {
	
	public static final String copyright =
			"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	
	protected Button checkBox;
	
	/**
	 * The check box spans both columns; a current value of exactly 1 means checked.
	 */
	public void createControls(Composite parent) {
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 2;
		checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(displayName);
		checkBox.setLayoutData(layoutData);
		checkBox.setBackground(parent.getBackground());
		if (readOnly) {
			checkBox.setEnabled(false);
		} 
		if (currentValue != null) {
			boolean isChecked = currentValue.intValue() == 1 ? true : false;
			checkBox.setSelection(isChecked);
		}
		checkBox.addSelectionListener(this);
	}

	/**
	 * Reimplemented for the case when the current value is set after createControls,
	 * so that the check box reflects the new value.
	 * 
	 */
	public void setCurrentValue(Object val) {
		// A null value is stored as 0 so getValue() never returns null.
		if (val == null)
			currentValue = new Integer(0);
		else
			currentValue = (Integer) val;
		if (checkBox != null && !checkBox.isDisposed()) {
			// Any non-zero value counts as checked here, whereas createControls checks only for 1,
			// so a value of 2 displays differently depending on timing.
			boolean isChecked = currentValue.intValue() == 0 ? false : true;
			checkBox.setSelection(isChecked);
		}
	}
	
    public Object getValue() {
        // Before the controls exist or after disposal the stored value is returned instead of the
        // widget state.
        if (checkBox == null || checkBox.isDisposed()) return currentValue;
		// Checked maps to 1 and unchecked to 0.
		Integer val = new Integer(checkBox.getSelection() ? "1" : "0");
		return val;
	  }

	public String getInnerGroupHeader() {
		return "XMLNSC";
	}
	
}
