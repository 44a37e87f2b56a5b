/*
 * Shows a Boolean property as one two-column checkbox, labelled with the display name and preset
 * from the current value.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class MQRFH2DomainPropertyEditor extends BooleanPropertyEditor {

	public void createControls(Composite parent) {
	    GridData gd			= new GridData();
		gd.horizontalSpan	= 2;

		// Construct the checkbox, direct child of the parent.
		checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(displayName);
		checkBox.setLayoutData(gd);
		
		if (readOnly)
		  checkBox.setEnabled(false);
			
		// A null value leaves the box unchecked; any non-null value must be a Boolean or the cast
		// throws ClassCastException.
		if (currentValue != null) {
			boolean cb = ((Boolean)currentValue).booleanValue();		  
			checkBox.setSelection(cb);
		}

		// Toggles are reported to this editor's inherited selection handling.
		checkBox.addSelectionListener(this);

   }


}
