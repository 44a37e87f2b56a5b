/*
 * Shows a checkbox that is enabled only while the reply header configuration is Modify, and
 * reports its ticked state as a Boolean. It learns the configuration from a
 * HTTPHeaderConfigurationPropertyEditor bound to the httpReplyHeader property. That value goes
 * into element 1 of the static CONFIGURATION_STATE array, which every instance of this class
 * shares. For any other known configuration the box is disabled and cleared, so getValue then
 * gives false.
 */
package com.ibm.etools.mft.ibmnodes.editors.headers;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.BooleanEditorWithCheckboxInFront;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class HTTPReplyCheckBoxPropertyEditor extends BooleanEditorWithCheckboxInFront {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected Button checkBox;
	protected Object currentValue;
	// element 1 holds the reply header configuration currently selected
	public static final String[] CONFIGURATION_STATE = { HeaderConstants.HTTP_CARRY_FORWARD_HEADER, HeaderConstants.HTTP_ADD_HEADER, HeaderConstants.HTTP_MODIFY_HEADER, HeaderConstants.HTTP_DELETE_HEADER};
	private Boolean httpReplyCheck_modify = false;
	
	/**
	 * The parent must use a GridLayout. The box spans all three columns and starts disabled and
	 * unticked before enableDisable applies the shared configuration.
	 */
	public void createControls(Composite parent) {
		GridLayout layout = (GridLayout) parent.getLayout();
		layout.numColumns = 3;
		
		checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(displayName);
		checkBox.setEnabled(false);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		checkBox.setLayoutData(gridData);
		checkBox.setSelection(false);
		
		enableDisable();
		checkBox.addSelectionListener(this);
		
	}

	
	public Object getValue() {
		// Before createControls there is no box, so the result is false.
		if (checkBox == null || !checkBox.getSelection()) {
			return (Boolean) (new Boolean(false));
		} else {
			return (Boolean)(new Boolean(true));
		}
	}

	public String isValid() {
		return null;
	}
	
	public void setCurrentValue(Object currentValue) {
		// A null value is ignored, so an earlier stored value stays in place.
		if (currentValue == null) return;
		this.currentValue=currentValue;
	}
	
	public void notifyChanged(IPropertyEditor editor)
	{
	if (editor instanceof HTTPHeaderConfigurationPropertyEditor) {
			HTTPHeaderConfigurationPropertyEditor editorState = (HTTPHeaderConfigurationPropertyEditor) editor;
			EAttribute eStructuralFeature = (EAttribute) editorState.getProperty();
			if (eStructuralFeature != null && eStructuralFeature.getName().equals("httpReplyHeader")) {
					CONFIGURATION_STATE[1] = editorState.getValue().toString();
					if(checkBox != null){
						enableDisable();
					}
			}
	}
	// On this editor's own change notice while the configuration is Modify, the current tick is
	// stored as currentValue, so a later enableDisable restores it.
	if (editor instanceof HTTPReplyCheckBoxPropertyEditor) {
		if(CONFIGURATION_STATE[1].equals(HeaderConstants.HTTP_MODIFY_HEADER)){
				httpReplyCheck_modify = checkBox.getSelection();
				this.setCurrentValue(httpReplyCheck_modify);
				
		}
	}
	}
		
	public void widgetSelected(SelectionEvent arg0) {
		setChanged();
		notifyObservers();

	}

	public void widgetDefaultSelected(SelectionEvent arg0) {
	}
	
	/**
	 * A configuration value outside the four constants matches neither branch and leaves the box
	 * as it was.
	 */
	private void enableDisable() {
		if (CONFIGURATION_STATE[1].equals(HeaderConstants.HTTP_CARRY_FORWARD_HEADER) ||
			CONFIGURATION_STATE[1].equals(HeaderConstants.HTTP_ADD_HEADER) ||
			CONFIGURATION_STATE[1].equals(HeaderConstants.HTTP_DELETE_HEADER)) {
			checkBox.setEnabled(false);
			checkBox.setSelection(false);
		} else if (CONFIGURATION_STATE[1].equals(HeaderConstants.HTTP_MODIFY_HEADER)) {
			checkBox.setEnabled(true);
			if(currentValue != null){
				// The stored value is read through its string form, so a Boolean true or the text
				// "true" in any case ticks the box, and any other text unticks it.
				checkBox.setSelection((Boolean.valueOf((currentValue).toString()).booleanValue()));
			}
		}
}
	
}
