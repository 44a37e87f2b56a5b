package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

/**
 * Common logic for all enumeration binding specific SCA editors
 */
public abstract class AbstractSCABindingSpecificEnumPropertyEditor extends EnumPropertyEditor implements ILastMessageDetailsPropertyEditor 
{
	
	/**
	 * Set from the last binding change and read by both the controls and isValid.
	 */
	protected boolean enabled = true;
	protected int messageSeverity = IStatus.OK;

	
	public void createControls(Composite parent) {
		super.createControls(parent);		
		// Assumes the superclass created the combo; enabled may already be false from an earlier
		// notification.
		combo.setEnabled(enabled);			
	}

	public void notifyChanged(IPropertyEditor propertyEditor) {
		super.notifyChanged(propertyEditor);		
		if(!(propertyEditor instanceof SCABindingPropertyEditor) )
			return;		
		enabled = 
			isBindingSupported((SCABindingPropertyEditor)propertyEditor);		
		// The combo is null until the controls are created, so the state is only stored until
		// then.
		if(combo != null) {
			combo.setEnabled(enabled);	
		}		
	}

	/**
	 * This method should be overridden in the 
	 * editors that directly refer to the scdl editor
	 * @param propertyEditor the binding editor that changed
	 * @return true if the binding is supported by this editor
	 */
	protected abstract boolean isBindingSupported(
		SCABindingPropertyEditor propertyEditor);

	/**
	 * A disabled editor reports an info message instead of an error, and the severity is stored
	 * for getLastMessageSeverity.
	 */
	public String isValid() {
		String info = null;
		if(!enabled) {
		    info = getInfoMessageForSupportedBinding(); 
		    messageSeverity = IStatus.INFO;		    
		}
		else {			
			messageSeverity = IStatus.OK;
		}

		return info;
	}

	/**
	 * This method should be implemented by all the 
	 * editors that directly refer to the scdl editor
	 * @return the information message shown when the binding is not supported
	 */
	protected abstract String getInfoMessageForSupportedBinding();
	
	// Severity of the message last returned by isValid
	public int getLastMessageSeverity() {
		return messageSeverity;
	}

}
