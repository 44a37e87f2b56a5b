/*
 * Renames one profile through a dialog. createDialog builds a SystemRenameProfileDialog for the
 * stored profile. getDialogValue takes that dialog back and, unless the user cancelled it, passes
 * the entered name to the registry's renameSystemProfile. A failed rename is logged and shown to
 * the user, not rethrown.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.dialogs.SystemRenameProfileDialog;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.gen.SystemProfileGen;
import com.ibm.etools.systems.model.impl.SystemProfileManagerImpl;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The action to rename a profile.
 */
public class SystemProfileNameRenameAction extends SystemBaseDialogAction implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	
	   // the selected profile.
	   private SystemProfile profile;
	   private SystemProfileManager mgr;

	public SystemProfileNameRenameAction(Shell parent, SystemProfile profile) 
	{
		super(((SystemProfileGen)profile).getName()+"...", null, parent);
		// This action works on a single profile only, so it is turned off for multiple selections.
		allowOnMultipleSelection(false);
		this.profile = profile;
		this.mgr = SystemProfileManagerImpl.getSystemProfileManager();
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0005");
	}

	
	   /**
	    * Override method.
	    * Instantiate dialog that prompts user for new name
	    */
	   protected Dialog createDialog(Shell parent) 
	   {
	       SystemRenameProfileDialog renameDialog = new SystemRenameProfileDialog(parent, profile, false);

	       return renameDialog;
	   }

	   /**
	    * Override method
	    */
	   protected Object getDialogValue(Dialog dlg) 
	   {
		  // This stays null when the dialog is cancelled, so a null result means no rename was
		  // attempted.
		  String newName = null;
	      // The cast only holds for the dialog built by createDialog above.
	      SystemRenameProfileDialog rnmDlg = (SystemRenameProfileDialog)dlg;
		  if (!rnmDlg.wasCancelled())
		  {
		      newName = rnmDlg.getNewName();
		      try {
			    SystemPlugin.getTheSystemRegistry().renameSystemProfile(profile, newName);
			  } catch (Exception exc) {
				String msg = "Exception renaming profile ";
				SystemBasePlugin.logError(msg, exc);			
				SystemMessage.displayExceptionMessage(getShell(), exc);
			  }
		  }
	      
	      // The entered name is returned even when the rename threw an exception, so a non-null
	      // result does not prove the rename succeeded.
	      return newName;
	   }


}
