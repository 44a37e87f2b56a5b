package com.ibm.etools.sfm.language.bidi.utils;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * BidiBooleanFieldEditor 
 */
public class BidiBooleanFieldEditor extends BooleanFieldEditor {
    /* ---------- Copyright ----------------------------------- */
	public static final String copyright =
		"Licensed Materials - Property of Example Corp. " +
		"AIMCSFM00 " +
		"5724T07 " +
		"(C) Copyright Example Corp. 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	Composite parent;

	/**
	 * Constructor 
	 * @param name name to fetch property value
	 * @param labelText a text to be shown as label
	 * @param style style of button
	 * @param parent the parent of label field control
	 */
	public BidiBooleanFieldEditor(String name, String labelText, int style, Composite parent) {
		super(name, labelText, style, parent);
		
		this.parent = parent;
		// Selection events fire a property change with the old value taken as the inverse of the
		// new one.
		getChangeControl(parent).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean isSelected = ((Button) e.getSource()).getSelection();
				valueChanged(!isSelected, isSelected); // generate Property changed event
			}
		});
	}

	/**
	 * Constructor 
	 * @param name name to fetch property value
	 * @param label a text to be shown as label
	 * @param parent the parent of label field control
	 */
	public BidiBooleanFieldEditor(String name, String label, Composite parent) {
		super(name, label, parent);
		this.parent = parent;
		getChangeControl(parent).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean isSelected = ((Button) e.getSource()).getSelection();
				valueChanged(!isSelected, isSelected); // generate Property changed event
			}
		});
	}

	public Composite getParent(){
		return this.parent;
	}
	
	public void setEnabled(boolean enabled, Composite parent) {
		super.setEnabled(enabled, parent);
		// The base call only greys the control, so a disabled box is also shown as cleared.
		if ( !enabled ) getChangeControl(parent).setSelection(false); //super call does not change State
	}

	/**
	 * Copies the stored value to the checkbox without firing a change event.
	 */
	public void initState() {
		boolean selected = getBooleanValue();
		getChangeControl(parent).setSelection(selected); // Note: updates state of the control
	}

	public void setBooleanValue(boolean value) {
		boolean oldValue = getBooleanValue();
		// Skips both the control update and the event when the value is unchanged.
		if ( oldValue == value ) return;
		getChangeControl(parent).setSelection(value); // Note: updates state of the control 
		valueChanged(!value, value); // generate Property changed event
	}
	
    public void directStore(boolean value){
        // Writes to the store directly, bypassing the checkbox and any change event.
        getPreferenceStore().setValue(getPreferenceName(), value);
    }
    
    public boolean isEnabled() {
    	return getChangeControl(parent).isEnabled();
    }
    
}
