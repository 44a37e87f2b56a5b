package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * This is an abstract class for property editors whose enabled/disabled state
 * depends on the type of binding. 
 * The implementing classes must return true or false from  
 * isBindingSupported(..) method which decides whether the editor should be enabled or not
 */
public abstract class SCABindingSpecificEnumPropertyEditor extends EnumPropertyEditor
        implements ILastMessageDetailsPropertyEditor {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
	/**
	 * Starts true so the combo stays enabled until a binding editor reports that its binding is
	 * unsupported.
	 */
	protected boolean enabled = true;
    /**
     * Kept in step with enabled by isValid: 1 when the binding is unsupported, 0 otherwise.
     */
    protected int messageSeverity = 0;
    
	/**
	 * The enabled state may have been set by notifyChanged before the combo existed, so it is
	 * applied once the controls are created.
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);

        // Set the enabled(false) state from the previous notification 
        combo.setEnabled(enabled);        
	}

	public void notifyChanged(IPropertyEditor editor) {    
		super.notifyChanged(editor);
        
        // Only binding editor changes affect the enabled state; all other notifications are left
        // to the superclass.
        if (editor instanceof SCABindingPropertyEditor) {
            enabled = isBindingSupported((SCABindingPropertyEditor)editor);
            // Notifications can arrive before createControls, when combo is still null; the flag
            // is then applied when the controls are created.
            if (combo!=null) 
               combo.setEnabled(enabled);
        }
	}
    
    /**
     * Implementing classes must return a value for this method according to which editor should be enabled  
     * 
     * @param bindingPropertyEditor Current binding property editor
     * @return true or false according to which the editor is enabled or not
     */
    protected abstract boolean isBindingSupported(SCABindingPropertyEditor bindingPropertyEditor);
    
	/**
	 * A disabled editor returns an info message rather than null, and the severity read by
	 * getLastMessageSeverity is updated on every call.
	 */
	public String isValid() {
        String message = null;
        if (!enabled) {
            message = getInfoMessageForSupportedBinding();
            messageSeverity = 1;
        } else {
            messageSeverity = 0;
        }
        return message;
	}
    
    /**
     * Implementing classes must return info message that describes which bindings are supported for 
     * that property  
     * 
     * @return info message 
     */
    protected abstract String getInfoMessageForSupportedBinding();
    
    public int getLastMessageSeverity() {
        return messageSeverity;
    }
}
