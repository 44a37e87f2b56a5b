/*
 * Asks the user to confirm, then deletes one profile through the system registry. The constructor
 * keeps the profile and sets the menu label and help id. When the action runs, it opens a yes/no
 * question built from message RSEG1053 with the profile name filled in, and deletes only on a yes
 * answer. Any failure in the delete is logged and shown to the user without being rethrown, so the
 * action always returns normally.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.IndicatorException;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.dialogs.SystemMessageDialog;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.gen.SystemProfileGen;
import com.ibm.etools.systems.model.impl.SystemProfileManagerImpl;

import org.eclipse.swt.widgets.Shell;

/**
 * The action to delete a profile.
 */
public class SystemProfileNameDeleteAction extends SystemBaseAction implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	
	   // the selected profile.
	   private SystemProfile profile;
	   private SystemProfileManager mgr;

	public SystemProfileNameDeleteAction(Shell parent, SystemProfile profile) 
	{
		// The label is the profile name followed by "..."; the profile must be a SystemProfileGen,
		// or this cast throws ClassCastException.
		super(((SystemProfileGen)profile).getName()+"...", parent);
		this.profile = profile;
		this.mgr = SystemProfileManagerImpl.getSystemProfileManager();
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0007");
	}

	
	/**
	 * Called when this action is selected. Asks for confirmation, then deletes the profile.
	 */
	public void run()
	{
		SystemMessageDialog msgDialog = 
		   new SystemMessageDialog(getShell(),
				                   SystemPlugin.getPluginMessage("RSEG1053").makeSubstitution(((SystemProfileGen)profile).getName()));  	
		// Any exception from the delete is caught by the inner handler, so an IndicatorException
		// reaching this outer handler comes from opening the question dialog.
		try {
		if (msgDialog.openQuestion())
		{
			// The name is read before the delete call so that the error text below can still name
			// the profile.
			String oldName = ((SystemProfileGen)profile).getName();
			try {
				SystemPlugin.getTheSystemRegistry().deleteSystemProfile(profile);
			} catch (Exception exc) {
				String msg = "Exception deleting profile "+oldName;
				SystemBasePlugin.logError(msg, exc);			
				SystemMessage.displayExceptionMessage(getShell(), exc);
			}		
		}
		} catch (IndicatorException ie) {
			// The same unable-to-load text from the resource bundle is both logged and shown in an
			// exception dialog.
			SystemBasePlugin.logError(SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.msg.unabletoload"),ie);
			SystemMessage.showExceptionMessage(getShell(), SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.msg.unabletoload"), ie);
		}
	}

}
