package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemPreferencesManager;
import com.ibm.etools.systems.core.SystemType;
import com.ibm.etools.systems.core.ui.dialogs.SystemUserIdPerSystemTypeDialog;
import com.ibm.etools.systems.model.ISystemResourceChangeEvents;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Preference action to manage the default user id for connections, per system type.
 */
public class SystemPreferenceUserIdPerSystemTypeAction 
       extends SystemBaseDialogAction 
	   implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	   	   
	   // the system type whose default user id is edited.
	   private SystemType systemType;
	   

	public SystemPreferenceUserIdPerSystemTypeAction(Shell parent, SystemType systemType) 
	{
		// systemType must not be null, because its name is read here to build the label, which is
		// the name followed by "...".
		super(systemType.getName()+"...", null, parent);
		this.systemType = systemType;
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0010");
	}
		
	
	/**
	 * Called whenever the selection in the view changes. Override to
	 * pass judgement on whether this action should be enabled.
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		// Always enabled, whatever is selected, since the action edits a preference rather than
		// the selection.
		boolean enable = true;
	    return enable;
	}
	
	/**
	 * Override method. Create the dialog that prompts for the user id.
	 */
	protected Dialog createDialog(Shell parent) 
	{
		SystemUserIdPerSystemTypeDialog dlg = new SystemUserIdPerSystemTypeDialog(parent, systemType);
		return dlg;
	}
	/**
	 * Override method.
	 * Store the user id entered in the dialog as the default for the system type.
	 * @param dlg is the dialog that was run
	 */
	protected Object getDialogValue(Dialog dlg) 
	{
		// Stays null when the dialog is cancelled, so callers get null and the stored default is
		// left unchanged.
		String userId = null;
		SystemUserIdPerSystemTypeDialog uidDlg = (SystemUserIdPerSystemTypeDialog)dlg;
		if (!uidDlg.wasCancelled())
		{
			userId = uidDlg.getUserId();
		    // The default is keyed by the system type name, so system types with the same name
		    // share one stored user id.
		    SystemPreferencesManager.getGlobalPreferences().setDefaultUserId(systemType.getName(), userId);
		    // notify property sheet
		    SystemPlugin.getTheSystemRegistry().fireEvent(ISystemResourceChangeEvents.PROPERTYSHEET_UPDATE_EVENT);	    
		}
	    return userId;
	}
	
}
