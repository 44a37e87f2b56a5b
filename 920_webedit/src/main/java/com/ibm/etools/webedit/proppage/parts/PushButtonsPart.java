/*
 * Shows a titled row of SWT push buttons built from a selection table. Each press goes to the
 * value listener as a selection event that carries the index of the pressed button. The part keeps
 * no selected state, so setValue ignores the data it is given.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.ISelectionData;
import com.ibm.etools.webedit.proppage.core.SelectionTable;
import com.ibm.etools.webedit.proppage.events.PropertyValueSelectionEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class PushButtonsPart extends ButtonsPart {

	// constructor 
	public PushButtonsPart(Composite parent, String title, String[] items) {
		this(parent, title, new SelectionTable(items));
	}


	// constructor 
	public PushButtonsPart(Composite parent, String title, SelectionTable table) {
		super(parent, title, SWT.PUSH, table);
		// Each button registers this part as its listener, so widgetSelected receives every press.
		for(int i = 0 ; i < buttons.length ; i++) 
			buttons[i].addSelectionListener(this);
	}

	public void setValue(ISelectionData data) {
	}

	// widget selected
	public void widgetSelected(SelectionEvent e) {
		// With no value listener the press is dropped; indexOf maps the event's widget back to its
		// position in the buttons array.
		if(valueListener != null) 
			valueListener.valueChanged(new PropertyValueSelectionEvent(e, this, indexOf(e.widget)));
	}
	
}
