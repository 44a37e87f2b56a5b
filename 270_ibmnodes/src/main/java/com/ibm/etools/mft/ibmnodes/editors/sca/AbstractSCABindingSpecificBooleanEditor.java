package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Common logic for all boolean binding specific SCA editors
 */
public abstract class AbstractSCABindingSpecificBooleanEditor extends BooleanPropertyEditor
{
	/**
	 * Kept across calls so controls created later still pick up the state set by an earlier
	 * binding change.
	 */
	protected boolean enabled = true;



	/**
	 * Override to implement specific behaviour on not finding the correct SCDL binding.
	 * Default is to not revert to the default value.
	 * Either this method or disableOnIncorrectBinding can be called to implement specific behaviour.
	 * @see #disableOnIncorrectBinding()
	 * @return true if the value of the editor reverts to its default on not finding the correct SCDL binding
	 */
	protected boolean revertToDefaultOnIncorrectSCDL()
	{
		return false;
	}

	/**
	 * Override to not disable the editor on incorrect binding.
	 * Default is to disable.
	 * Either this method or revertToDefaultOnIncorrectSCDL can be called to implement specific behaviour.
	 * @see #revertToDefaultOnIncorrectSCDL()
	 * @return true if the editor should disable the UI on incorrect binding, false otherwise.
	 */
	protected boolean disableOnIncorrectBinding()
	{
		return true;
	}

	public void createControls(Composite parent) {
		super.createControls(parent);
		// Applies any enabled state received before the controls existed, since notifyChanged can
		// run first.
		updateControlsEnabled();
	}
	
	protected void updateControlsEnabled()
	{
        // Either control may be absent or already disposed, so each is checked before it is
        // touched.
        if ( checkBox != null && !checkBox.isDisposed() ) 
      	{   
        	checkBox.setEnabled(enabled);
      	}
        if ( combo != null && !combo.isDisposed() ) 
      	{
    		 combo.setEnabled(enabled);
      	}				
	}

	public void notifyChanged(IPropertyEditor propertyEditor) {
		super.notifyChanged(propertyEditor);
		if(propertyEditor instanceof SCABindingPropertyEditor) {
			 boolean supportedOnNodeProperty = 
				 isBindingSupported((SCABindingPropertyEditor)propertyEditor);
			// Subclasses that keep the editor enabled still reach the revert step below.
			if (disableOnIncorrectBinding())
			{
				enabled = supportedOnNodeProperty;
				updateControlsEnabled();
			}
			// Reverts only when the binding is not supported and the subclass asks for it.
			if (!supportedOnNodeProperty && revertToDefaultOnIncorrectSCDL())
			    revertToDefaultValue();
		}
	}
	
	protected void revertToDefaultValue()
	{
		// Observers are notified so other editors and the model see the reverted value.
		setCurrentValue(defaultValue);
	    setChanged();
	    notifyObservers();
	}

	protected abstract boolean isBindingSupported(SCABindingPropertyEditor propertyEditor);
}
