package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemConnectionRegistry;
import com.ibm.etools.systems.model.impl.SystemPreferenceChangeEvent;

import org.eclipse.swt.widgets.Shell;

/**
 * Action to set whether we qualify connection display names.
 * Click on the checkbox item to flip it, and invoke systemRegistry setQualifyConnectionNames method.
 */
public class SystemQualifyConnectionNamesAction extends SystemBaseAction implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	   
	   private SystemConnectionRegistry sr = null; // cache system registry object

	/**
	 * Constructor when action is first added to menubar and toolbar.
	 */
	public SystemQualifyConnectionNamesAction(Shell parent)
	{
		super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.qualifyConnectionNames", parent);
		setSelectionSensitive(false);
		allowOnMultipleSelection(true);		
		// The registry is fetched once and kept for run(). The initial checked state comes from
		// its current setting.
		sr = SystemPlugin.getTheSystemRegistry();
		setChecked(sr.getQualifyConnectionNames());	
		setHelp("com.ibm.etools.systems.core.actn0008");
	}

	
	/**
	 * Called when this action is selected. We will just toggle the state.
	 */
	public void run()
	{
		// isChecked() is read as the new setting. The old value in the event is taken as its
		// opposite, because the action only flips one boolean.
		boolean newState = isChecked();
		sr.setQualifyConnectionNames(newState);
		// notify interested listeners of the preference change (event type 15)
		firePreferenceChangeEvent(15, !newState, newState);
	}
	
	private void firePreferenceChangeEvent(int type, boolean oldValue, boolean newValue)
	{
		// The boolean values are boxed so the event can carry the old and new settings as objects.
		SystemPlugin.getDefault().getSystemRegistry().fireEvent(new SystemPreferenceChangeEvent(type, oldValue ? Boolean.TRUE : Boolean.FALSE, newValue ? Boolean.TRUE : Boolean.FALSE));
	}
	
	
}
