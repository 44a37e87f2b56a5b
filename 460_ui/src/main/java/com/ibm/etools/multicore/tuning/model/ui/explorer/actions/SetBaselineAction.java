package com.ibm.etools.multicore.tuning.model.ui.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;

/**
 * A menu item handler for setting the baseline activity of a session in the Explorer.
 * 
 */
public class SetBaselineAction extends Action
{
  static public final String    copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

  // The activity to use as the baseline
  private Activity _activity;
  
  public SetBaselineAction ()
  {
    super(Messages.NL_Set_Baseline_Action);
  }
  
  /**
   * Set the baseline info.
   * @param activity
   */
  public void setBaseline (Activity activity)
  {
    _activity = activity;
  }
  
  @Override
  public void run() 
  {
    // With no activity set, run does nothing.
    if (_activity == null)
      return;
    
    // The baseline is stored on the activity's parent session.
    Session session = _activity.getParent();
    try
    {
      // Runs on the calling thread with no progress reporting.
      session.setBaseline(_activity, new NullProgressMonitor());
    }
    catch (CoreException e)
    {
      // A failure is only logged. The user sees no dialog.
      Activator.logError(
          Messages.bind(
              Messages.NL_Set_Baseline_Error, _activity.getName()), e);
    }
  }
}
