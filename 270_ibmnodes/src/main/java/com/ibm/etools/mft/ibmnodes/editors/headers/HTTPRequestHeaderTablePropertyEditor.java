/*
 * Extends the complex table editor so its table and add button are enabled only while the request
 * header configuration is Add or Modify. The configuration comes from the editor bound to
 * httpRequestHeader. The last configuration seen is kept in value, so controls created after a
 * notification start in the matching state.
 */
package com.ibm.etools.mft.ibmnodes.editors.headers;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * This editor is the complex editor for the list of headers that the user can add, modify or remove.
 * 
 */
public class HTTPRequestHeaderTablePropertyEditor extends ComplexPropertyEditor {
	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    
	protected boolean enabled = true;
	protected String value = null;
	
	/**
	 * Creates the table controls, enabled only when the configuration is Add or Modify
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		// The literals equal the HeaderConstants HTTP add and modify values; null, carry forward
		// and delete all disable the controls.
		if(value == null){
        	changeControlState(false);
        }else if(value.equals("Add")){
        	changeControlState(true);
        }else if(value.equals("Modify")){
        	changeControlState(true);
        }else{
        	changeControlState(false);
        }
	}
	
	
	public void notifyChanged(IPropertyEditor editor)
	{
		if(editor instanceof HTTPHeaderConfigurationPropertyEditor)
		{
			HTTPHeaderConfigurationPropertyEditor editorState = (HTTPHeaderConfigurationPropertyEditor)editor;
			EAttribute eStructuralFeature = (EAttribute)editorState.getProperty();
			if(eStructuralFeature != null && eStructuralFeature.getName().equals("httpRequestHeader"))
	      	{
				// Add and Modify both enable the controls, and every branch records the
				// configuration, so value stays current even while the widgets do not yet exist.
				if("Add".equals(editorState.getValue()))
				{
					changeControlState(true);
					value = editorState.getValue().toString();
				} else if("Modify".equals(editorState.getValue())){
					changeControlState(true);
					value=editorState.getValue().toString();
				} else {
	        		// Carry forward, delete or any other value disables the table and add button.
	        		changeControlState(false);
	        		value=editorState.getValue().toString();
	      		}
			}
		}
		
	}
	
	public void widgetSelected(SelectionEvent arg0) {
		setChanged();
		notifyObservers();
	}
    
    /**
     * table and addButton come from the superclass; the null and disposed checks make this a no-op
     * before createControls or after disposal.
     */
    protected void changeControlState(boolean state) {
		if (table != null && !table.isDisposed())
		table.setEnabled(state);
		if (addButton != null && !addButton.isDisposed())
		addButton.setEnabled(state);
	}
	
}
