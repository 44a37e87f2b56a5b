package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Base SCLM action for Synch View
 */
public class SCLMSynchViewAction extends SCLMUIAction
{
  public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
                                         "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
                                         "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Checks the status of the SCLM project to see if there are new members. 
   * A member that has not been coordinated with is considered a new member.
   * @return True if there are no new members or false otherwise
   */
  protected boolean checkProjectStatus()
  {
    IWorkbenchPage page = 
      SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
    try
    {
      // showView opens or activates the compare view, so running any sync action brings that view
      // to the front.
      IViewPart newView = page.showView("com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView"); //$NON-NLS-1$
      if (newView instanceof SCLMCompareView)
      {
        // Let's make sure we don't have new Synch view items
        SCLMCompareView compareView = (SCLMCompareView)newView;
        if (compareView.checkProjectStatus()) 
        {
          return true;            // Let the user continue the operation, nothing has changed
        }
        else
        {
          // When the project has changed, the stale compare results are cleared so that no further
          // action runs against them.
          compareView.clearView();
          return false;
        }
      }
      // If the view that opens is not an SCLMCompareView, the check is skipped and the action may
      // continue.
      return true;
    }
    catch (Exception e)
    {
      SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMCompareView.OutOfSynchCheckFailure"), e); //$NON-NLS-1$
    }
    return false;
  }
  
}
