/*
 * Shows a boolean property as one check box labelled with the property's display name, in place of
 * the inherited controls, and getInnerGroupHeader places it under the XMLNSC group of grouped
 * properties. Its starting state comes from the current value and the read-only flag. Changes
 * reach the inherited BooleanPropertyEditor through its selection listener.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * This property editor subclasses BooleanPropertyEditor to show the property
 * as a check box within the XMLNSC group of grouped properties.
 * 
  */
public class XmlnsMessageDomainPropertyEditor extends BooleanPropertyEditor implements GroupedProperties {
	
	public static final String copyright =
			"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	
	public XmlnsMessageDomainPropertyEditor() {
		super();
	}
	
	public void createControls(Composite parent) {
		GridData layoutData = new GridData();
		// Spans two columns of the parent's grid, so the check box takes a full row with its text
		// as the label.
		layoutData.horizontalSpan = 2;
		checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(displayName);
		checkBox.setLayoutData(layoutData);
		checkBox.setBackground(parent.getBackground());
		// A read-only property shows its value but cannot be toggled.
		if (readOnly) {
			checkBox.setEnabled(false);
		} 
		if (currentValue != null) {
			// The current value must be a Boolean; a null value leaves the box unchecked.
			boolean isChecked = ((Boolean) currentValue).booleanValue();
			checkBox.setSelection(isChecked);
		}
		// Registers this editor so the inherited selection handling records each toggle.
		checkBox.addSelectionListener(this);
	}

	public String getInnerGroupHeader() {
		return "XMLNSC";
	}

}
