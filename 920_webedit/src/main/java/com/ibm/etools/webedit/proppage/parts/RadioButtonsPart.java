package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.ISelectionData;
import com.ibm.etools.webedit.proppage.core.SelectionTable;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueSelectionEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Group of radio buttons in which one item is selected; -1 means none is selected at first.
 */
public class RadioButtonsPart extends ButtonsPart {

	/**
	 * constructor 
	 * @param parent : parent composite 
	 * @param title : title
	 * @param items : list of items
	 */
	public RadioButtonsPart(Composite parent, String title, String[] items) {
		this(parent, title, new SelectionTable(items));
	}

	/**
	 * constructor
	 * @param parent : parent composite 
	 * @param title : title
	 * @param items : list of items 
	 * @param index: selected index
	 */
	public RadioButtonsPart(Composite parent, String title, String[] items, int index) {
		this(parent, title, new SelectionTable(items), index);
	}

	/**
	 * constructor
	 * @param parent : parent composite 
	 * @param title : title
	 * @param table : selection table
	 */
	public RadioButtonsPart(Composite parent, String title, SelectionTable table) {
		this(parent, title, table, -1);
	}
	
	/**
	 * constructor
	 * @param parent : parent composite 
	 * @param title : title
	 * @param table : selection table
	 * @param index: selected index
	 */
	public RadioButtonsPart(Composite parent, String title, SelectionTable table, int index) {
		super(parent, title, SWT.RADIO, table, index);
		for(int i = 0 ; i < buttons.length ; i++) 
			buttons[i].addSelectionListener(this);
	}
	
	public void setValue(ISelectionData data) {
		// Unspecified data clears the group; specified data selects first and then applies
		// ambiguity, which unchecks every button when ambiguous.
		if(data.isSpecified()) {
			select(data.getSelectionIndex());
			setAmbiguous(data.isAmbiguous());
		}
		else {
			reset();
		}
	}

	/**
	 * update data in the part 
	 * @param data ISelectionData data
	 */
	public void update(ISelectionData data) {
		setValue(data);
		// The value is applied before validation so the listener sees the new selection.
		super.update();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// A user pick resolves ambiguity first; validation then runs before the value listener is
		// told the chosen index.
		if(isAmbiguous())
			setAmbiguous(false);
		if(validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		if(valueListener != null)
			valueListener.valueChanged(new PropertyValueSelectionEvent(e, this, indexOf(e.widget)));
	}
}
