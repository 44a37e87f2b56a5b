package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Drop-down list of the portal attributes view: its items and selected index come from the data
 * (an AVSelectComponent such as AVEMFSelectData).
 */
public class AVEMFDropdownPart extends AVDropdownListPart {

	public AVEMFDropdownPart(AVData data, Composite parent, String title, boolean fill) {
		super(data, parent, title, fill);
	}

	public AVEMFDropdownPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	/** A choice in the combo hands the selected item's value to the data. */
	public void widgetSelected(SelectionEvent e) {
		if (e != null && e.widget == combo)
			handleComboSelected();
		else
			super.widgetSelected(e);
	}

	/** Called when the user picks an item; subclasses may adjust the item first. */
	protected void handleComboSelected() {
		setModified(true);
		fireValueChange();
	}
}
