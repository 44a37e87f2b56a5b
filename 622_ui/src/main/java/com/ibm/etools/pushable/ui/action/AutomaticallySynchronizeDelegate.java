/*
 * Keeps a toggle action and a boolean preference in the core preference store in step in both
 * directions. init copies the stored value into the action's check state and registers for
 * changes, run writes the action's state back, and propertyChange copies changes made elsewhere
 * onto the action. init must run before any change event arrives, because propertyChange uses the
 * action saved there.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.ui.Activator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.actions.ActionDelegate;

/**
 * Handles the Automatically Synchronize toggle action
 */
public class AutomaticallySynchronizeDelegate extends ActionDelegate implements IPropertyChangeListener 
{	
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
    /**
     * Key of the boolean preference that all three methods read or write.
     */
    private final String AUTO_SYNC_PREF = "AUTO_SYNC"; //$NON-NLS-1$
    private IAction _action;
    
    /**
     * @return the pushable core preference store
     */
    private IPreferenceStore getCorePreferences()
    {
        // The store is created on first use and then reused, so the listener added in init and the
        // values written in run refer to one store.
        return Activator.getDefault().getPushableCorePreferenceStore();
    }
    
    /*
     * @see IActionDelegate#run(IAction action)
     */
    public void run(IAction action) 
    {
       IPreferenceStore store = getCorePreferences();
       store.setValue(AUTO_SYNC_PREF, action.isChecked());
    }
    /**
     * @see IActionDelegate#init(IAction)
     */
    public void init(IAction action) 
    {
        super.init(action);
        _action = action;
        
        IPreferenceStore store = getCorePreferences();
        store.addPropertyChangeListener(this);
        action.setChecked(store.getBoolean(AUTO_SYNC_PREF));
    }
    
    public void propertyChange(PropertyChangeEvent event) {
        if (AUTO_SYNC_PREF.equals(event.getProperty()) &&
            event.getNewValue() instanceof Boolean) {
            Boolean toggle = (Boolean)event.getNewValue();
            // Comparing first skips setChecked when the action already shows the new value, as it
            // does right after run writes the preference from the action's own state.
            if (_action.isChecked() != toggle.booleanValue()) {                
                _action.setChecked(toggle);
            }
        }
    }
}
