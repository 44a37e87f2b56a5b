/*
 * Shows a labelled pair of radio buttons that set HTTP headers to be either carried forward or
 * deleted, stored as the HeaderConstants carry forward and delete strings. The value given to
 * setCurrentValue picks the initial button in createControls. After that, getValue reads the
 * buttons; before they exist, it returns the stored value, or carry forward when none was set.
 * Button clicks notify this editor's observers.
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
 * Property editor canvas that lets the user set the headers to either be
 * carried forward or deleted.
 * 
 */
public class HTTPHeaderOptionsPropertyEditor extends AbstractPropertyEditor implements SelectionListener {
    public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected Label label;
    protected Button   carryRadioButton;
    protected Button   deleteRadioButton;
    protected Object currentValue;

    /**
     * Create the abstract controls which will make up the property editor. This
     * comprises of a single radio group, which can be either "Carry forward Headers"
     * or "Delete Headers".
     *
     * @param parent the parent composite
     */
    public void createControls(Composite parent) {
        // The parent must use a GridLayout; three columns leave one for the label and two for the
        // radio group.
        GridLayout layout = (GridLayout) parent.getLayout();
        layout.numColumns = 3;
        GridData data = null;

        label = new Label(parent, SWT.NONE);
        label.setText(displayName);

        Composite radioComposite = new Composite(parent,parent.getStyle());
        radioComposite.setLayout(new GridLayout(3,false));
        radioComposite.setBackground(parent.getBackground());

        data = new GridData();
        data.horizontalSpan = 2;
        radioComposite.setLayoutData(data);

        carryRadioButton = new Button(radioComposite, SWT.RADIO);
        carryRadioButton.setBackground(parent.getBackground());
        carryRadioButton.setText(IBMNodesResources.Carry_Forward_Header_DispName);

        deleteRadioButton = new Button(radioComposite, SWT.RADIO);
        deleteRadioButton.setBackground(parent.getBackground());
        deleteRadioButton.setText(IBMNodesResources.Delete_Header_DispName);
        
        // The two checks are independent: null or carry forward selects the first button, the
        // delete string selects the second, and any other string, such as the add constant,
        // selects neither. currentValue must be a String or null for the cast to succeed.
        String val = (String)currentValue;
        if(val == null || HeaderConstants.HTTP_CARRY_FORWARD_HEADER.equals(val)) {
            carryRadioButton.setSelection(true);
        }
        if(HeaderConstants.HTTP_DELETE_HEADER.equals(val)) {
        	deleteRadioButton.setSelection(true);
        }
        
        carryRadioButton.addSelectionListener(this);
        deleteRadioButton.addSelectionListener(this);
    }

    public Object getValue() {
        // Before createControls, a stored value such as "DeleteHeader" is returned unchanged; with
        // nothing stored, carry forward is the default.
        if(carryRadioButton == null || deleteRadioButton == null) {
            if (currentValue == null) {
                return HeaderConstants.HTTP_CARRY_FORWARD_HEADER;
            } else {
            return currentValue;
            }
        }

        // Only the carry button is tested, so any other state, including neither button selected,
        // reports delete.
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
     * Each selection event from either button marks the editor changed and notifies its observers
     * so they can re-read getValue().
     */
    public void widgetSelected(SelectionEvent e) {
        setChanged();
        notifyObservers();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        // nothing
    }

    /**
     * The guards allow calls before the buttons are created or after they are disposed.
     */
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        if (carryRadioButton != null && !carryRadioButton.isDisposed()) carryRadioButton.setEnabled(state);
        if (deleteRadioButton != null && !deleteRadioButton.isDisposed()) deleteRadioButton.setEnabled(state);
    }
}
