/*
 * Shows a selection value as a group of radio buttons: update pushes data into the buttons, and a
 * click is reported to the value listener as the index of the clicked button.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueSelectionEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/** Written for the build: a group of radio buttons (one item selected) over a selection table, laid out in columns. */
public class RadioButtonsPart extends ButtonsPart {
	public RadioButtonsPart(Composite parent, String name, SelectionTable table, int columns) {
		super(parent, name, SWT.RADIO, table, columns);
		// Each button reports its clicks to widgetSelected; the buttons array is already filled
		// during the super call.
		for (int i = 0; i < buttons.length; i++)
			buttons[i].addSelectionListener(this);
	}

	public void update(ISelectionData data) {
		// A null value goes to reset rather than select, so no index is read.
		if (data.getValue() == null)
			reset();
		else
			select(data.getSelectionIndex());
		setAmbiguous(data.isAmbiguous());
	}

	public void widgetSelected(SelectionEvent e) {
		// A user's choice ends the ambiguous display before the listener hears of it.
		if (isAmbiguous())
			setAmbiguous(false);
		if (valueListener != null)
			valueListener.valueChanged(new PropertyValueSelectionEvent(e, this, indexOf(e.widget)));
	}
}
