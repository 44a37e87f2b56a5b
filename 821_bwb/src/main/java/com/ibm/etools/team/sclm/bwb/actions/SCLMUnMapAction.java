/*
 * After the user confirms, runs an SCLMUnMapOperation on the selected resource. Unlike the
 * synchronise action, it checks neither logon nor file location first.
 */
package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.operations.SCLMUnMapOperation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 *
 * Removes information about the SCLM relationships for a project.
 *
 */
public class SCLMUnMapAction extends SCLMUIAction
{
	public static final String copyright = "Licensed Materials - Property of IBM "+
	"5724-T07(C) Copyright IBM Corp. 2009 "+
	"All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP "+
	"Schedule Contract with IBM Corp.";

  public void run(IAction action)
  {
	  putBeginTraceMessage();
	  // doesn't check if this is already connected to SCLM.

	  if (noResource()) return;
	  // Cancelling this confirmation returns before any operation is created, so the project stays
	  // as it was.
	  if (!MessageDialog.openConfirm(getShell(),
	                   NLS.getString("com.ibm.etools.team.sclm.bwb.operations.SCLMUnMapOperation.name"),
	                   NLS.getString("Unmap.ConfirmationMsg")))
      {
        return;
      }
      // The selected resource must be a project, because it is cast to IProject here.
      SCLMUnMapOperation operation =
      	new SCLMUnMapOperation((IProject) getResource());
      // The boolean result is not checked, because nothing follows the operation.
      executeOperation(operation, false, false);
  }


}
