/*
 * Shows a labelled row of four radio buttons that choose how HTTP headers are handled: carry
 * forward, add, modify or delete, each stored as one of the HeaderConstants HTTP strings.
 * setCurrentValue must be called before createControls for the saved choice to be preselected.
 * Once the buttons exist, getValue reads the choice from them; before that, it falls back to the
 * stored value, or to carry forward when none was set. Each button click notifies observers, and
 * the checkbox and table editors in this package read getValue() from this editor in their
 * notifyChanged.
 */
package com.ibm.etools.mft.ibmnodes.editors.headers;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * HTTPHeader editor canvas. This should populate the canvas with the abstract representation
 * of the headers.
 * 
 */
public class HTTPHeaderConfigurationPropertyEditor extends
		AbstractPropertyEditor implements SelectionListener {

	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected Label label;
	protected Button   addRadioButton;
	protected Button   modifyRadioButton;
	protected Button   carryRadioButton;
	protected Button   deleteRadioButton;
	protected Object currentValue;
	
	/**
	 * Create the abstract controls which will make up the property editor. This 
	 * comprises of a single radio group, which can be either Carry forward,
	 * Add, Modify or Delete.
	 * 
	 * @param parent the parent composite
	 */
	public void createControls(Composite parent) {
		// The parent must use a GridLayout; it is set to three columns so the label takes one and
		// the radio group spans the other two.
		GridLayout layout = (GridLayout) parent.getLayout();
		layout.numColumns = 3;
		GridData data = null;
		
		label = new Label(parent, SWT.NONE);
		label.setText(displayName);
		
		// The radio buttons share this inner composite, which makes them one exclusive group laid
		// out side by side in its four columns.
		Composite radioComposite = new Composite(parent,parent.getStyle());
		radioComposite.setLayout(new GridLayout(4,false));
        radioComposite.setBackground(parent.getBackground());	

		data = new GridData();
		data.horizontalSpan = 2;
		radioComposite.setLayoutData(data);
		
		carryRadioButton = new Button(radioComposite, SWT.RADIO);
        carryRadioButton.setBackground(parent.getBackground());
		carryRadioButton.setText(IBMNodesResources.Carry_Forward_Header_DispName);
		
		addRadioButton = new Button(radioComposite, SWT.RADIO);
        addRadioButton.setBackground(parent.getBackground());
		addRadioButton.setText(IBMNodesResources.Add_Header_DispName);

		modifyRadioButton = new Button(radioComposite, SWT.RADIO);
        modifyRadioButton.setBackground(parent.getBackground());
		modifyRadioButton.setText(IBMNodesResources.Modify_Header_DispName);

		deleteRadioButton = new Button(radioComposite, SWT.RADIO);
        deleteRadioButton.setBackground(parent.getBackground());
		deleteRadioButton.setText(IBMNodesResources.Delete_Header_DispName);
		
		
		// currentValue must be a String or null. Null selects carry forward, and a string matching
		// none of the four constants leaves every button unselected.
		String val = (String)currentValue;
		if(val == null || HeaderConstants.HTTP_CARRY_FORWARD_HEADER.equals(val)) {
            carryRadioButton.setSelection(true);
        } else if(HeaderConstants.HTTP_ADD_HEADER.equals(val)) {
            addRadioButton.setSelection(true);
        } else if(HeaderConstants.HTTP_MODIFY_HEADER.equals(val)) {
            modifyRadioButton.setSelection(true);
        } else if(HeaderConstants.HTTP_DELETE_HEADER.equals(val)) {
        	deleteRadioButton.setSelection(true);
        }
		
		carryRadioButton.addSelectionListener(this);
		addRadioButton.addSelectionListener(this);
		modifyRadioButton.addSelectionListener(this);
		deleteRadioButton.addSelectionListener(this);
	}

	public Object getValue() {
		// If any button is missing, as before createControls, the stored value is returned as is;
		// for example, a stored "Modify" gives back "Modify".
		if(carryRadioButton == null || addRadioButton == null || modifyRadioButton == null || deleteRadioButton == null) {
            if (currentValue == null) {
				return HeaderConstants.HTTP_CARRY_FORWARD_HEADER;
			} else {
			return currentValue;
			}
        }
		// With the buttons present, the checks run add, modify, then carry forward; if none of
		// those is selected, the result falls through to the delete constant.
		if(addRadioButton.getSelection()) {
            return HeaderConstants.HTTP_ADD_HEADER;
        }
		if(modifyRadioButton.getSelection()) {
			return HeaderConstants.HTTP_MODIFY_HEADER;
		}
		if(carryRadioButton.getSelection()) {
			return HeaderConstants.HTTP_CARRY_FORWARD_HEADER;
		}
		return HeaderConstants.HTTP_DELETE_HEADER;
	}

	public String isValid() {
		return null;
	}
	
	public void setCurrentValue(Object currentValue) {
		this.currentValue = currentValue;
	}

	/**
	 * Each selection event from any of the four buttons marks this editor changed and notifies its
	 * observers.
	 */
	public void widgetSelected(SelectionEvent arg0) { 
		setChanged();
		notifyObservers();
	}

	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * The null and disposed checks let this run before createControls or after the widgets are
	 * gone.
	 */
	public void setEnabled(boolean state) {
		super.setEnabled(state);
		if (addRadioButton != null && !addRadioButton.isDisposed()) addRadioButton.setEnabled(state);
		if (modifyRadioButton != null && !modifyRadioButton.isDisposed()) modifyRadioButton.setEnabled(state);
		if (carryRadioButton != null && !carryRadioButton.isDisposed()) carryRadioButton.setEnabled(state);
		if (deleteRadioButton != null && !deleteRadioButton.isDisposed()) deleteRadioButton.setEnabled(state);
	}

}
