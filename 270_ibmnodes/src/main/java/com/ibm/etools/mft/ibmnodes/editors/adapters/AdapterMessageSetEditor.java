/*
 * Shows the message set name of the adapter component chosen in an AdapterComponentPropertyEditor,
 * taken from that editor when it notifies a change. It is read-only unless the active editor is
 * the BAR editor, where it is editable, optional and shows its raw value.
 */
package com.ibm.etools.mft.ibmnodes.editors.adapters;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.AbstractReadOnlyMessageSetEditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class AdapterMessageSetEditor extends AbstractReadOnlyMessageSetEditor {
	
	public void createControls(Composite parent){
		 // editable and optional in the BAR editor
        Object editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        // Both flags must be set before super.createControls uses them.
        if (editor.getClass().getName().equals("com.ibm.etools.mft.bar.editor.internal.ui.BarEditor")) {
        	 readOnly = false;
            required = false;
            
		}
		super.createControls(parent);		
	}
	
	public void notifyChanged(IPropertyEditor notifier) {
		if (notifier instanceof AdapterComponentPropertyEditor) {
			String newValue = ((AdapterComponentPropertyEditor)notifier).getMessageSetName();
			
			// A null name never overwrites the current value.
			if (newValue != null && ! newValue.equals(currentValue)) {
				setCurrentValue(newValue);
			}
		}
		// if newValue equals currentValue, the change is ignored
	}
	
	/**
	 * The stored value is the message set name, not its ID.
	 */
	public boolean expectsIdValue(){
		return false;
	}
	
	/* (non-Javadoc)
     * @see com.ibm.etools.mft.ibmnodes.editors.AbstractReadOnlyPropertyEditor#getDisplayName(java.lang.String)
     */
	protected String getDisplayName (String idValue) {
		
		// In the BAR editor the value is displayed as it is
		Object editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        if (editor.getClass().getName().equals("com.ibm.etools.mft.bar.editor.internal.ui.BarEditor")) {
        	return idValue;
        }
		return super.getDisplayName(idValue);
	}

	    
}
