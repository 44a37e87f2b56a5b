package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Checkbox editor for the output character set priority. Several instances share one setting; only
 * the master draws a checkbox, and its value is 1 when checked and 2 when unchecked.
 */
public class OutputCharSetPriorityPropertyEditor extends EnumPropertyEditor {
	
	// is this the master or slave version?
	protected boolean isMasterInitialized = false;
	protected boolean isMaster = false;
	protected	Button	checkbox;
	protected	String	fieldName;
  private static final String KEY = "Property.outputCharSet.override";

	
	/**
	 * Peers keyed by display name, this editor included. setDisplayName and notifyChanged fill it,
	 * and isMaster and notifySlaves read it.
	 */
	protected HashMap items = new HashMap(2);
	
	
	public void createControls(Composite parent) {
		// Only the master builds controls, so every other instance of this editor shows nothing.
		if (!isMaster()) {
			return;
		}
		
		// add a label just to indent the checkbox
		new Label(parent, SWT.NULL);
		
		fieldName = getResourceString(KEY);
		checkbox = new Button(parent, SWT.CHECK);
		if (required) {
			checkbox.setText(fieldName + "*");
		} else {
			checkbox.setText(fieldName);
		}
		
		checkbox.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
			public void widgetSelected(SelectionEvent e) {
					// The value is 1 when checked and 2 when unchecked. The peers must be told
					// before the observers, so they already hold the opposite value when observers
					// read them.
					currentValue = new Integer(checkbox.getSelection() ? "1" : "2");
					setChanged();
					notifySlaves();
					notifyObservers();
			}
		});
		
		
		// This restores a saved value. Only 1 checks the box, so 0, 2 or any other number leaves
		// it clear.
		if (currentValue != null) {
			int setValue = ((Integer)currentValue).intValue();
			boolean newSelection = (setValue == 1 ? true : false);
			checkbox.setSelection(newSelection);
		}
	}
	
	/**
	 * Notify other slave controls (output character set) that
	 * the state of this control has changed.
	 */
	private void notifySlaves() {
		Iterator iterate = items.keySet().iterator();
		while (iterate.hasNext()) {
			OutputCharSetPriorityPropertyEditor editor = (OutputCharSetPriorityPropertyEditor)items.get(iterate.next());
			if (this == editor)
				continue;	// don't notify self!
			
			// With a live checkbox this is always 1 or 2, so cases 0 and default only arise from a
			// stored currentValue.
			int curSelection = ((Integer)this.getValue()).intValue();
			switch (curSelection) {
				case 0: // we have neither a select nor deselect, continue the loop
					continue;
				case 1: // Use Output Character Set selected, set the other editor to 2
					editor.currentValue = new Integer(2);
					editor.setChanged();
					editor.notifyObservers();
					continue;
				case 2: // Do Not Use Output Character Set selected, set the other editor to 1
					editor.currentValue = new Integer(1);
					editor.setChanged();
					editor.notifyObservers();
					continue;
				default:
					// This reset does not call setChanged or notifyObservers, so observers are not
					// told about it.
					editor.currentValue = (Integer)editor.defaultValue;
					continue;	// reset the default value
			}
		}	
	}
	
	/**
	 * interface method - called when notifyObservers() is called
	 */
	public void notifyChanged(IPropertyEditor changedPropertyEditor) {
		
		// ignore notification from ourselves
		if ( changedPropertyEditor instanceof OutputCharSetPriorityPropertyEditor && changedPropertyEditor != this) {
			OutputCharSetPriorityPropertyEditor optionChanged = (OutputCharSetPriorityPropertyEditor)changedPropertyEditor;
			// If our items list already contains this editor, ignore it
			if (items.get(optionChanged.getDisplayName()) != null) {
				return;
			}
			// The first notification from a peer registers it, and any later one from the same
			// display name is ignored.
			items.put(optionChanged.getDisplayName(), optionChanged);
		}
	}	

  public Object getValue() {
  	// While the checkbox exists its state wins over currentValue; after disposal the last stored
  	// value is returned.
  	if (checkbox != null && !checkbox.isDisposed()){
    	return new Integer(checkbox.getSelection() ? "1" : "2");
  	} else {
      return currentValue;
  	}
  }

	public void setDisplayName(String displayName) {
		super.setDisplayName(displayName);
		// Registering under its own name lets the loops skip self. It also makes a later peer with
		// the same name be ignored by notifyChanged.
		items.put(displayName, this);
	}
	
	
    
	/**
	 * Determine if this the master property editor
	 * for the set of options.
	 * The master is responsible for displaying all labels.
	 * @return boolean
	 */
	private boolean isMaster() {
		// The first editor to ask becomes master and marks every peer it already knows as
		// non-master. The result depends on which editor calls first and which peers are
		// registered by then.
		if (isMasterInitialized) {
			return isMaster;
		} else {
			isMaster = true;
			isMasterInitialized = true;
			Iterator iterate = items.keySet().iterator();
			while (iterate.hasNext()) {
				OutputCharSetPriorityPropertyEditor editor = (OutputCharSetPriorityPropertyEditor)items.get(iterate.next());
				if (this == editor)
					continue;
				editor.isMaster = false;
				editor.isMasterInitialized = true;
			}
			return isMaster;
		}
	}	

}
